/*
 * Groups the row types of the app's paged lists as static nested classes with read-only getters,
 * where each field name is the key of that value in a row. Several rows carry memcoId beside their
 * own id, as a primitive long that stays 0 when it is not filled. Only DynamicResultListModel
 * shares fields, and it does so through inheritance; every other class stands alone even where its
 * fields look alike. Codes that arrive as numbers in strings, such as czType, proType, shType and
 * state, stay strings here, so callers compare them with equals or parse them.
 */
package com.mivatro.zhenghaoapp.model.response;

/**
 * Holder of the row models of the paged lists: each nested class is the T of a
 * DisplayResponse<T>. memcoId, where present, is the member's collection record of the row.
 */
public class ResultListModel {

    /**
     * Activity row; every field of its own has the ac prefix, and acAddTime is kept as the
     * server's string, not parsed into a date.
     */
    public static class ActivityResultListModel {
        /**
         * A primitive long: with no value it reads 0, unlike DetailModel's boxed memcoId, which
         * can be null.
         */
        private long memcoId;
        private long acId;
        private String acImgUrl;
        private String acTitle;
        private String acContent;
        private String acAddTime;

        public long getMemcoId() {
            return memcoId;
        }

        public long getAcId() {
            return acId;
        }

        public String getAcImgUrl() {
            return acImgUrl;
        }

        public String getAcTitle() {
            return acTitle;
        }

        public String getAcContent() {
            return acContent;
        }

        public String getAcAddTime() {
            return acAddTime;
        }
    }

    /**
     * Row of a business's dynamics. It has no memcoId, and DynamicResultListModel takes all five
     * of its fields unchanged.
     */
    public static class BusinessDynamicResultLstModel {
        private long dyId;
        private String dyImgUrl;
        private String dyTitle;
        private String dyContent;
        private String dyAddTime;

        public long getDyId() {
            return dyId;
        }

        public String getDyImgUrl() {
            return dyImgUrl;
        }

        public String getDyTitle() {
            return dyTitle;
        }

        public String getDyContent() {
            return dyContent;
        }

        public String getDyAddTime() {
            return dyAddTime;
        }
    }

    /**
     * Business row with eh-prefixed fields; ehVisits is the only number besides the ids, and it is
     * an int.
     */
    public static class BusinessResultListModel {
        private long memcoId;
        private long ehId;
        private String ehCoverimg;
        private String ehName;
        private String ehContent;
        private int ehVisits;

        public long getMemcoId() {
            return memcoId;
        }

        public long getEhId() {
            return ehId;
        }

        public String getEhCoverimg() {
            return ehCoverimg;
        }

        public String getEhName() {
            return ehName;
        }

        public String getEhContent() {
            return ehContent;
        }

        public int getEhVisits() {
            return ehVisits;
        }
    }

    /**
     * czType is a number in a string (the row's view type); zcProgressBar is a percentage such
     * as "45%".
     */
    public static class ChipResultListModel {
        /**
         * proId is the row's id; a chip row has no memcoId field.
         */
        private long proId;
        /**
         * Kept as a string, so choosing a view type from it needs a parse, for example
         * Integer.parseInt("2") gives 2, and a non-numeric value would throw.
         */
        private String czType;
        private String coverimg;
        private String proName;
        /**
         * A percent string, so a numeric progress needs the % removed before parsing, for example
         * "45%" gives 45.
         */
        private String zcProgressBar;
        /**
         * zcNumber and zcAlAmount are strings as well, so no sums are formed from them in this
         * class.
         */
        private String zcNumber;
        private String zcAlAmount;
        private String zcBeginTime;

        public long getProId() {
            return proId;
        }

        public String getCzType() {
            return czType;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getProName() {
            return proName;
        }

        public String getZcProgressBar() {
            return zcProgressBar;
        }

        public String getZcNumber() {
            return zcNumber;
        }

        public String getZcAlAmount() {
            return zcAlAmount;
        }

        public String getZcBeginTime() {
            return zcBeginTime;
        }
    }

    /**
     * Comment row with no id, so rows can be told apart only by their position in the list.
     */
    public static class CommentResultListModel {
        private String memImg;
        private String memName;
        private String addTime;
        private String content;

        public String getMemImg() {
            return memImg;
        }

        public String getMemName() {
            return memName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Company partner row; describe holds its text and cityName its city name, both plain strings.
     */
    public static class CompanyPartnerResultListModel {
        private long memcoId;
        private long id;
        private String imgUrl;
        private String name;
        private String describe;
        private String cityName;

        public long getMemcoId() {
            return memcoId;
        }

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCityName() {
            return cityName;
        }
    }

    /**
     * Course row; sponsor and addTime are strings shown as they arrive.
     */
    public static class CourseResultListModel {
        private long memcoId;
        private long id;
        private String imgUrl;
        private String title;
        private String sponsor;
        private String addTime;

        public long getMemcoId() {
            return memcoId;
        }

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getAddTime() {
            return addTime;
        }
    }

    /** The same row as a business's dynamic, listed for a project. */
    public static class DynamicResultListModel extends BusinessDynamicResultLstModel {
    }

    /**
     * Envelope row with only a time and redAccount, which is a double, so an amount with a
     * fraction passes through without rounding.
     */
    public static class EnvelopeResultListModel {
        private String addTime;
        private double redAccount;

        public String getAddTime() {
            return addTime;
        }

        public double getRedAccount() {
            return redAccount;
        }
    }

    /**
     * Expert comment row; it has the same four values as CommentResultListModel, but under imgUrl
     * and name instead of memImg and memName, so the two rows do not share a type.
     */
    public static class ExpertCommentResultListModel {
        private String imgUrl;
        private String name;
        private String addTime;
        private String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Expert row; it has the same picture, name, position, industry and city values as
     * PersonalPartnerResultListModel, plus memcoId.
     */
    public static class ExpertResultListModel {
        private long memcoId;
        private long id;
        private String cityName;
        private String headImg;
        private String name;
        private String position;
        private String industryName;

        public long getMemcoId() {
            return memcoId;
        }

        public long getId() {
            return id;
        }

        public String getCityName() {
            return cityName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getIndustryName() {
            return industryName;
        }
    }

    /**
     * state is "1" for an unclaimed prize and "2" for a claimed one; isReal "1" marks a physical
     * prize.
     */
    public static class LotteryRecordResultListModel {
        /**
         * memprId is the prize record's own id, separate from any collection id.
         */
        private long memprId;
        private String addTime;
        /**
         * state and isReal are strings, so a check reads like "1".equals(state), which also
         * returns false when state is null.
         */
        private String state;
        private String isReal;
        /**
         * An int on the row, next to prizeName.
         */
        private int account;
        private String prizeName;

        public long getMemprId() {
            return memprId;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getState() {
            return state;
        }

        public String getIsReal() {
            return isReal;
        }

        public int getAccount() {
            return account;
        }

        public String getPrizeName() {
            return prizeName;
        }
    }

    /**
     * Message row: an id, a time, a title and content, with no collection id.
     */
    public static class MessageResultListModel {
        private long id;
        private String addTime;
        private String title;
        private String content;

        public long getId() {
            return id;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * proType is a number in a string: "1" for a company project, otherwise a chip project.
     */
    public static class MineFinancingResultListModel {
        private long id;
        private String coverImg;
        private String proName;
        private String content;
        /**
         * Because any value other than "1" counts as a chip project, a null or an unlisted code
         * such as "3" also falls into the chip case.
         */
        private String proType;

        public long getId() {
            return id;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getProName() {
            return proName;
        }

        public String getContent() {
            return content;
        }

        public String getProType() {
            return proType;
        }
    }

    /**
     * Personal partner row; it has no memcoId, unlike ExpertResultListModel, which otherwise holds
     * the same kinds of values.
     */
    public static class PersonalPartnerResultListModel {
        private long id;
        private String headImg;
        private String name;
        private String position;
        private String industryName;
        private String cityName;

        public long getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getCityName() {
            return cityName;
        }
    }

    /**
     * shType ("1" under review, "2" approved, "3" rejected), proType and czType are numbers in
     * strings.
     */
    public static class PostProjectResultListModel {
        private long id;
        /**
         * All three codes are strings, so they are compared with equals; == on strings compares
         * references rather than text.
         */
        private String shType;
        private String proType;
        private String czType;
        private String coverImg;
        private String proName;
        private String addTime;

        public long getId() {
            return id;
        }

        public String getShType() {
            return shType;
        }

        public String getProType() {
            return proType;
        }

        public String getCzType() {
            return czType;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getProName() {
            return proName;
        }

        public String getAddTime() {
            return addTime;
        }
    }

    /**
     * Project row; city, industry and prostage are strings, not the long ids of the QueryResponse
     * dictionaries.
     */
    public static class ProjectResultListModel {
        private long memcoId;
        private long proId;
        private String coverimg;
        private String proName;
        private String content;
        private String city;
        private String industry;
        private String prostage;

        public long getMemcoId() {
            return memcoId;
        }

        public long getProId() {
            return proId;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getProName() {
            return proName;
        }

        public String getContent() {
            return content;
        }

        public String getCity() {
            return city;
        }

        public String getIndustry() {
            return industry;
        }

        public String getProstage() {
            return prostage;
        }
    }

    /**
     * Roadshow row, whose time field is startTime rather than addTime.
     */
    public static class RoadshowResultListModel {
        private long memcoId;
        private long id;
        private String imgUrl;
        private String title;
        private String tdName;
        private String startTime;

        public long getMemcoId() {
            return memcoId;
        }

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getTdName() {
            return tdName;
        }

        public String getStartTime() {
            return startTime;
        }
    }

    /**
     * Talent row with pe-prefixed fields; peGraSchool and peMajor are plain strings.
     */
    public static class TalentResultListModel {
        private long memcoId;
        private long peId;
        private String peCoverImg;
        private String peName;
        private String peGraSchool;
        private String peMajor;

        public long getMemcoId() {
            return memcoId;
        }

        public long getPeId() {
            return peId;
        }

        public String getPeCoverImg() {
            return peCoverImg;
        }

        public String getPeName() {
            return peName;
        }

        public String getPeGraSchool() {
            return peGraSchool;
        }

        public String getPeMajor() {
            return peMajor;
        }
    }

    /**
     * The smallest row: an id, an image, a title and a time, with no memcoId.
     */
    public static class VideoResultListModel {
        private long id;
        private String imgUrl;
        private String title;
        private String addTime;

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
