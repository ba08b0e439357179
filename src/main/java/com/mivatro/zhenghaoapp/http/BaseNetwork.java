/*
 * Declares the app's HTTP API as a Retrofit service interface: a Retrofit instance turns each
 * abstract method into a Call that, once executed or enqueued, sends one request to a relative
 * path resolved against that instance's base URL and converts the reply into the declared response
 * type. Nearly every method posts to an .action path. Those with arguments send them as
 * application/x-www-form-urlencoded fields in parameter order, and those without send a POST with
 * an empty body. Three GET methods put their arguments in the query string instead. The methods
 * share no state, but several paths are reused by methods that send the same fields and parse the
 * reply into different models, so callers must pass arguments whose reply fits the model the
 * chosen method expects.
 */
package com.mivatro.zhenghaoapp.http;

import com.mivatro.zhenghaoapp.model.response.AccessTokenResponse;
import com.mivatro.zhenghaoapp.model.response.AccountDetailedResponse;
import com.mivatro.zhenghaoapp.model.response.AddCollectionResponse;
import com.mivatro.zhenghaoapp.model.response.BankCardListResponse;
import com.mivatro.zhenghaoapp.model.response.BannerResponse;
import com.mivatro.zhenghaoapp.model.response.CheckWithDrawInfoResponse;
import com.mivatro.zhenghaoapp.model.response.CheckinResponse;
import com.mivatro.zhenghaoapp.model.response.ChipAgreementResponse;
import com.mivatro.zhenghaoapp.model.response.ChipReleaseResponse;
import com.mivatro.zhenghaoapp.model.response.DetailResponse;
import com.mivatro.zhenghaoapp.model.response.DisplayResponse;
import com.mivatro.zhenghaoapp.model.response.DynamicDetailResponse;
import com.mivatro.zhenghaoapp.model.response.EnvelopeDisplayResponse;
import com.mivatro.zhenghaoapp.model.response.FilterWordsResponse;
import com.mivatro.zhenghaoapp.model.response.GetBusinessResponse;
import com.mivatro.zhenghaoapp.model.response.GetMemAcountResponse;
import com.mivatro.zhenghaoapp.model.response.GiftExRecordListResponse;
import com.mivatro.zhenghaoapp.model.response.GiftExchangeListResponse;
import com.mivatro.zhenghaoapp.model.response.HomeActivityResponse;
import com.mivatro.zhenghaoapp.model.response.HomeInfoResponse;
import com.mivatro.zhenghaoapp.model.response.IntegerResponse;
import com.mivatro.zhenghaoapp.model.response.KeywordResponse;
import com.mivatro.zhenghaoapp.model.response.LoginResponse;
import com.mivatro.zhenghaoapp.model.response.LotteryRuleResponse;
import com.mivatro.zhenghaoapp.model.response.MemBankCardResponse;
import com.mivatro.zhenghaoapp.model.response.ProjectReleaseResponse;
import com.mivatro.zhenghaoapp.model.response.QueryCertResponse;
import com.mivatro.zhenghaoapp.model.response.QueryResponse;
import com.mivatro.zhenghaoapp.model.response.RefreshTokenResponse;
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.model.response.StringResponse;
import com.mivatro.zhenghaoapp.model.response.UpdateResponse;
import com.mivatro.zhenghaoapp.model.response.UserInfoResponse;
import com.mivatro.zhenghaoapp.model.response.WeixinUserInfoResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaseNetwork {

    @POST("homePageIconAppAction!getHomePageIcon.action")
    Call<HomeInfoResponse> getHomeInfo();

    /**
     * Takes no input, so every call sends an identical request, and any difference between two
     * results comes from the server alone.
     */
    @POST("homePageSearchAppAction!gainKeyWord.action")
    Call<KeywordResponse> getKeyword();

    @POST("homePageSearchAppAction!gainEnterpriseAd.action")
    Call<BannerResponse> getEnterpriseAds();

    /**
     * StringResponse is the reply model shared by this read and by most of the write calls below,
     * such as register, resetPassword, the delete calls and the three release calls, so a change
     * to that model changes how all of them are parsed.
     */
    @POST("memMessageAppAction!gainStartUpImg.action")
    Call<StringResponse> getSplashImage();

    @POST("versionAppAction!gainVersionApp.action")
    Call<UpdateResponse> getVersionUpdate();

    /**
     * The form carries mobile, password, code, business and inviteNum in that order. Retrofit
     * leaves a null String out of the form body instead of sending it, so passing null for
     * inviteNum means the server receives no inviteNum key at all.
     */
    @FormUrlEncoded
    @POST("memberAppAction!register.action")
    Call<StringResponse> register(@Field("mobile") String mobile,
                                  @Field("password") String password, @Field("code") String code, @Field("business") String business, @Field("inviteNum") String inviteNum);

    @FormUrlEncoded
    @POST("memMessageAppAction!gainMemMessageUnreadCount.action")
    Call<IntegerResponse> getUnreadMessage(@Field("memberId") long memberId);

    /**
     * The business and code fields recur together in register, bindPhone, resetPassword,
     * verificIntegralExtract and bindingBank. This is the only call that sends business without a
     * code.
     */
    @FormUrlEncoded
    @POST("authCodeAppAction!getMobileAuthCode.action")
    Call<StringResponse> getCode(@Field("mobile") String mobile,
                                 @Field("business") String business);

    /**
     * LoginResponse is also the reply type of bindPhone and thirdPartyLogin, so one handler can
     * process the result of all three calls.
     */
    @FormUrlEncoded
    @POST("memberAppAction!login.action")
    Call<LoginResponse> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Sends eight form fields: mobile, business, code and password, followed by openId,
     * identityType, memberName and headImg. openId uses the same key that thirdPartyLogin sends on
     * its own. Every argument is a String, so the compiler cannot catch two of them swapped by
     * position.
     */
    @FormUrlEncoded
    @POST("memberAppAction!bindMobile.action")
    Call<LoginResponse> bindPhone(@Field("mobile") String mobile,
                                  @Field("business") String business,
                                  @Field("code") String code,
                                  @Field("password") String password,
                                  @Field("openId") String openId,
                                  @Field("identityType") String identityType,
                                  @Field("memberName") String memberName,
                                  @Field("headImg") String headImg);

    /**
     * Field order follows parameter order: mobile, code, business, newPassword, newPasswordTow.
     * This differs from register, whose order is mobile, password, code, business, so arguments
     * must be matched to each signature by position. All are Strings, and a swap compiles cleanly
     * while sending the code under another key.
     */
    @FormUrlEncoded
    @POST("memberAppAction!findUpdatePasswd.action")
    Call<StringResponse> resetPassword(@Field("mobile") String mobile,
                                       @Field("code") String code,
                                       @Field("business") String business,
                                       @Field("newPassword") String newPassword,
                                       @Field("newPasswordTow") String newPasswordTow);

    /**
     * This call and getLoginSignRecord both send only memId and both parse a CheckinResponse, so
     * one piece of client code can render either result.
     */
    @FormUrlEncoded
    @POST("memberAppAction!loginSign.action")
    Call<CheckinResponse> dayLoginSign(@Field("memId") long memberId);

    @FormUrlEncoded
    @POST("memberAppAction!loginSignRecord.action")
    Call<CheckinResponse> getLoginSignRecord(@Field("memId") long memberId);

    /**
     * Sends openId as its only field. A null openId is dropped, which posts an empty form body.
     */
    @FormUrlEncoded
    @POST("memberAppAction!loginThird.action")
    Call<LoginResponse> thirdPartyLogin(@Field("openId") String openId);

    @FormUrlEncoded
    @POST("memberAppAction!gainMemberInfo.action")
    Call<UserInfoResponse> gainMemberInfo(@Field("memId") long memberId);

    /**
     * Unlike the other writes, the caller builds the form itself: exactly the map's keys are sent.
     * Retrofit throws IllegalArgumentException if the map, any key or any value is null, so
     * optional fields must be left out of the map rather than mapped to null. The map's iteration
     * order sets the field order in the body; a LinkedHashMap keeps insertion order, while a
     * HashMap gives no fixed order.
     */
    @FormUrlEncoded
    @POST("memberAppAction!editMemberInfo.action")
    Call<StringResponse> editMemberInfo(@FieldMap Map<String, String> params);

    /**
     * redAccount is a primitive double, so it is always sent and is turned into text with
     * Retrofit's built-in toString conversion. For example, 12.5 goes out as 12.5 and 100 goes out
     * as 100.0, and from 10000000 upward Double.toString switches to the 1.0E7 form.
     */
    @FormUrlEncoded
    @POST("memberAppAction!verificIntegralExtract.action")
    Call<CheckWithDrawInfoResponse> verificIntegralExtract(@Field("memId") long memberId,
                                                           @Field("redAccount") double redAccount,
                                                           @Field("memName") String memberName,
                                                           @Field("mobile") String mobile,
                                                           @Field("code") String code,
                                                           @Field("business") String business);

    /**
     * exAccount and poundage are boxed Double, so a null one is left out of the form.
     * actualArrival and surplusAccount are primitive and always sent, so with exAccount null and
     * actualArrival 95.0 the body still carries actualArrival=95.0. predictTime travels as
     * whatever string the caller formats; nothing here checks its shape.
     */
    @FormUrlEncoded
    @POST("memberAppAction!addIntegralExtract.action")
    Call<StringResponse> addIntegralExtract(@Field("memId") long memberId,
                                            @Field("memName") String memberName,
                                            @Field("mobile") String mobile,
                                            @Field("exAccount") Double exAccount,
                                            @Field("poundage") Double Poundage,
                                            @Field("actualArrival") double actualArrival,
                                            @Field("surplusAccount") double surplusAccount,
                                            @Field("predictTime") String predictTime);

    @FormUrlEncoded
    @POST("memberAppAction!gainMemBusinessCard.action")
    Call<GetBusinessResponse> gainMemBusinessCard(@Field("memId") long memberId);

    /**
     * There is no multipart part anywhere in this interface: fileHeadImg and fileContentHeadImg
     * are plain form strings, so any image content must already be encoded as text before the
     * call, and it is then URL-encoded again inside the form body.
     */
    @FormUrlEncoded
    @POST("memberAppAction!editMemBusinessCard.action")
    Call<StringResponse> editMemBusinessCard(@Field("memId") long memberId,
                                             @Field("memName") String memberName,
                                             @Field("companyName") String companyName,
                                             @Field("career") String career,
                                             @Field("mobile") String mobile,
                                             @Field("address") String address,
                                             @Field("weChat") String weChat,
                                             @Field("email") String email,
                                             @Field("motto") String motto,
                                             @Field("fileHeadImg") String fileHeadImg,
                                             @Field("fileContentHeadImg") String fileContentHeadImg);

    /**
     * Sends seven fields in the order memId, bankCardNum, bankName, memName, mobile, code,
     * business. Six of them are Strings, so argument position is the only guard against, for
     * example, sending the card number as bankName.
     */
    @FormUrlEncoded
    @POST("memberAppAction!bindingBank.action")
    Call<StringResponse> bindingBank(@Field("memId") long memberId,
                                     @Field("bankCardNum") String bankCardNum,
                                     @Field("bankName") String bankName,
                                     @Field("memName") String memName,
                                     @Field("mobile") String mobile,
                                     @Field("code") String code,
                                     @Field("business") String business);

    /**
     * This reads the member's own card by memId. gainBankCard below takes no arguments and parses
     * into a list model instead.
     */
    @FormUrlEncoded
    @POST("memberAppAction!gainMemBankCard.action")
    Call<MemBankCardResponse> gainMemBankCard(@Field("memId") long memberId);

    @POST("memberAppAction!gainBankCard.action")
    Call<BankCardListResponse> gainBankCard();

    /**
     * The gift id goes out under the key gift, not giftId. verifiGift and addGift both send memId
     * and gift first, so the same two values can be passed to both in the same order.
     */
    @FormUrlEncoded
    @POST("giftAppAction!verifiGift.action")
    Call<StringResponse> verifiGift(@Field("memId") long memberId,
                                    @Field("gift") long giftId);

    /**
     * Eight fields: memId, gift, userName, mobile, cityName, provinceName, detailAddress and
     * zipCode. A null String, such as an absent zipCode, is omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("giftAppAction!addGift.action")
    Call<StringResponse> addGift(@Field("memId") long memberId,
                                 @Field("gift") long giftId,
                                 @Field("userName") String userName,
                                 @Field("mobile") String mobile,
                                 @Field("cityName") String cityName,
                                 @Field("provinceName") String provinceName,
                                 @Field("detailAddress") String detailAddress,
                                 @Field("zipCode") String zipCode);

    /**
     * Paging parameters here come in the order pageSize then pageNo, the reverse of
     * getMessageDisplay. For example, gainGiftEx(7, 20, 1) sends pageSize=20 and pageNo=1, while
     * calling it as gainGiftEx(7, 1, 20) by habit would ask for page 20 of size 1. The server sees
     * named keys, so only the Java position matters.
     */
    @FormUrlEncoded
    @POST("giftAppAction!gainGiftEx.action")
    Call<GiftExRecordListResponse> gainGiftEx(@Field("memId") long memberId,
                                              @Field("pageSize") int pageSize,
                                              @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("giftAppAction!gainMemAccount.action")
    Call<GetMemAcountResponse> gainMemAccount(@Field("memId") long memberId);

    /**
     * Same pageSize-then-pageNo order as gainGiftEx, and the same risk if arguments are passed in
     * pageNo-first order.
     */
    @FormUrlEncoded
    @POST("giftAppAction!gainAccountDetailed.action")
    Call<AccountDetailedResponse> gainAccountDetailed(@Field("memId") long memberId,
                                                      @Field("pageSize") int pageSize,
                                                      @Field("pageNo") int pageNo);

    /**
     * Paging is in the order pageNo then pageSize, so getMessageDisplay(7, 1, 20) sends
     * memberId=7, pageNo=1 and pageSize=20. DisplayResponse is generic, and the nested
     * ResultListModel type here tells the converter which item model to build for each list entry.
     */
    @FormUrlEncoded
    @POST("memMessageAppAction!gainMemMessage.action")
    Call<DisplayResponse<ResultListModel.MessageResultListModel>> getMessageDisplay(@Field("memberId") long memberId,
                                                                                    @Field("pageNo") int pageNo,
                                                                                    @Field("pageSize") int pageSize);

    /**
     * The message id is sent under the lowercase key messid, alongside memberId.
     */
    @FormUrlEncoded
    @POST("memMessageAppAction!deleMemMessage.action")
    Call<StringResponse> deleteMessage(@Field("memberId") long memberId,
                                       @Field("messid") long messid);

    /**
     * Has no member id and only paging fields, so the same arguments always produce the same
     * request.
     */
    @FormUrlEncoded
    @POST("caActivityInfoAppAction!gainActivityInfo.action")
    Call<DisplayResponse<ResultListModel.ActivityResultListModel>> getActivityDisplay(@Field("pageNo") int pageNo,
                                                                                      @Field("pageSize") int pageSize);

    /**
     * Same path and the same three fields as getTalentDisplay. Only the return type differs, so
     * ehType must select a reply whose items fit BusinessResultListModel. Otherwise the converter
     * receives items shaped for another model.
     */
    @FormUrlEncoded
    @POST("entreprHatchAppAction!gainEntreprHatch.action")
    Call<DisplayResponse<ResultListModel.BusinessResultListModel>> getBusinessDisplay(@Field("ehType") int type,
                                                                                      @Field("pageNo") int pageNo,
                                                                                      @Field("pageSize") int pageSize);

    /**
     * Keyed by ehId, the same key that getDreamSailDetail sends for a single record.
     */
    @FormUrlEncoded
    @POST("entreprHatchAppAction!gainRelevantDynamic.action")
    Call<DisplayResponse<ResultListModel.BusinessDynamicResultLstModel>> getBusinessDynamicDisplay(@Field("ehId") long ehId,
                                                                                                    @Field("pageNo") int pageNo,
                                                                                                    @Field("pageSize") int pageSize);

    /**
     * Identical wire request to getBusinessDisplay for the same arguments. This method just parses
     * the items as TalentResultListModel.
     */
    @FormUrlEncoded
    @POST("entreprHatchAppAction!gainEntreprHatch.action")
    Call<DisplayResponse<ResultListModel.TalentResultListModel>> getTalentDisplay(@Field("ehType") int type,
                                                                                  @Field("pageNo") int pageNo,
                                                                                  @Field("pageSize") int pageSize);

    /**
     * Three filter strings (iIdstr, pIdstr, cIdstr) are passed through unchanged, so any joining
     * of several ids into one string is the caller's job. A null filter is left out of the form,
     * and the page fields are always sent because they are primitive ints.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!gainProjectDisplay.action")
    Call<DisplayResponse<ResultListModel.ProjectResultListModel>> getProjectDisplay(@Field("iIdstr") String iIdstr,
                                                                                    @Field("pIdstr") String pIdstr,
                                                                                    @Field("cIdstr") String cIdstr,
                                                                                    @Field("pageNo") int pageNo,
                                                                                    @Field("pageSize") int pageSize);

    /**
     * QueryResponse is generic over a nested model. This method, getProStage, getCareerPost,
     * getIndustry and getTypeFilter each bind it to a different nested type, so one wrapper class
     * serves all the lookup lists.
     */
    @POST("programInfoAppAction!gainCompanySize.action")
    Call<QueryResponse<QueryResponse.CompanySizeModel>> getCompanySize();

    @POST("programInfoAppAction!gainProStage.action")
    Call<QueryResponse<QueryResponse.CompanyStageModel>> getProStage();

    /**
     * DetailResponse is the reply type of several detail calls: project, activity, partner,
     * dream-sail, expert, course, chip and roadshow. Their argument orders differ, though: here it
     * is memberId then proId, and both are long, so a swap compiles and silently sends each id
     * under the other's key.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!gainPriseProjectDetails.action")
    Call<DetailResponse> getProjectDetail(@Field("memberId") long memberId, @Field("proId") long proId);

    @FormUrlEncoded
    @POST("caActivityInfoAppAction!gainActivityInfoDetails.action")
    Call<DetailResponse> getActivityDetail(@Field("memberId") long memberId,
                                           @Field("actId") long actId);

    /**
     * Here the record id comes first and memberId second, the opposite of getProjectDetail. type
     * is a String, whereas getDreamSailDetail sends its type as an int.
     */
    @FormUrlEncoded
    @POST("partnerAppAction!gainPartnerDetails.action")
    Call<DetailResponse> getPartnerDetail(@Field("paId") long paId,
                                          @Field("memberId") long memberId,
                                          @Field("type") String type);

    /**
     * The ehId and int type are sent alongside memberId. An int always encodes as plain digits,
     * for example 2 becomes 2.
     */
    @FormUrlEncoded
    @POST("entreprHatchAppAction!gainEntreprHatchDetails.action")
    Call<DetailResponse> getDreamSailDetail(@Field("memberId") long memberId,
                                            @Field("ehId") long ehId,
                                            @Field("type") int type);

    @POST("entreprHatchAppAction!gainJobSearch.action")
    Call<QueryResponse<QueryResponse.PostModel>> getCareerPost();

    /**
     * Same single field as getBusinessDynamicDetail and the same reply type, but a different
     * action path. A dyId taken from one dynamic list must be sent to the matching path.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!gainRelevantDynamicDetails.action")
    Call<DynamicDetailResponse> getDynamicDetail(@Field("dyId") long dyId);

    @FormUrlEncoded
    @POST("entreprHatchAppAction!gainRelevantDynamicDetails.action")
    Call<DynamicDetailResponse> getBusinessDynamicDetail(@Field("dyId") long dyId);

    /**
     * Paged dynamics for a project, keyed by proId, while getBusinessDynamicDisplay pages them by
     * ehId on another action.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!gainRelevantDynamic.action")
    Call<DisplayResponse<ResultListModel.DynamicResultListModel>> getDynamicDisplay(@Field("proId") long proId,
                                                                                    @Field("pageNo") int pageNo,
                                                                                    @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("programInfoAppAction!gainExpertReview.action")
    Call<DisplayResponse<ResultListModel.ExpertCommentResultListModel>> getExpertCommentDisplay(@Field("proId") long proId,
                                                                                                @Field("pageNo") int pageNo,
                                                                                                @Field("pageSize") int pageSize);

    /**
     * Takes no input and parses a FilterWordsResponse, a model distinct from the QueryResponse
     * lookups around it.
     */
    @POST("programInfoAppAction!gainProMatchingKey.action")
    Call<FilterWordsResponse> getFilterWords();

    /**
     * Unlike the other lookup lists, this one needs a type string. A null type is omitted from the
     * form, leaving an empty body.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!gainIndustry.action")
    Call<QueryResponse<QueryResponse.IndustryModel>> getIndustry(@Field("type") String type);

    /**
     * Sends memberId and proId in the same order as getProjectDetail.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!gainAccount.action")
    Call<QueryCertResponse> getQueryCert(@Field("memberId") long memberId, @Field("proId") long proId);

    /**
     * Shares its exact field list with getImmediatelyChip (memberId, proId, contactsName,
     * contactsMobile, contactsAddress). Only the action path differs, so choosing the method is
     * what decides which server action receives the contact details.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!determineInvestmentInfo.action")
    Call<StringResponse> getDeterminateInvestment(@Field("memberId") long memberId,
                                                  @Field("proId") long proId,
                                                  @Field("contactsName") String contactsName,
                                                  @Field("contactsMobile") String contactsMobile,
                                                  @Field("contactsAddress") String contactsAddress);

    @FormUrlEncoded
    @POST("programInfoAppAction!determineZcInvestmentInfo.action")
    Call<StringResponse> getImmediatelyChip(@Field("memberId") long memberId,
                                            @Field("proId") long proId,
                                            @Field("contactsName") String contactsName,
                                            @Field("contactsMobile") String contactsMobile,
                                            @Field("contactsAddress") String contactsAddress);

    /**
     * The voucher travels as two form strings, fileVoucher and fileContentVoucher, with no
     * multipart body, so the content must already be text.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!addVoucher.action")
    Call<StringResponse> getUploadCert(@Field("memberId") long memberId,
                                       @Field("proId") long proId,
                                       @Field("fileVoucher") String fileVoucher,
                                       @Field("fileContentVoucher") String fileContentVoucher);

    /**
     * getPersonalPartnerDisplay and getCompanyPartnerDisplay post the same fields to the same
     * path. The type string must select a reply whose items fit the model this method parses.
     */
    @FormUrlEncoded
    @POST("partnerAppAction!gainPartner.action")
    Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> getPersonalPartnerDisplay(@Field("type") String type,
                                                                                                    @Field("pageNo") int pageNo,
                                                                                                    @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("partnerAppAction!gainPartner.action")
    Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> getCompanyPartnerDisplay(@Field("type") String type,
                                                                                                  @Field("pageNo") int pageNo,
                                                                                                  @Field("pageSize") int pageSize);

    /**
     * Paging here is typed long rather than int. The form text is the same, for example 3L goes
     * out as 3, so callers can pass int literals, which widen automatically.
     */
    @FormUrlEncoded
    @POST("expertAdvisorAppAction!gainExpertAdvisor.action")
    Call<DisplayResponse<ResultListModel.ExpertResultListModel>> getExpertDisplay(@Field("iIdstr") String iIdstr,
                                                                                  @Field("pageNo") long pageNo,
                                                                                  @Field("pageSize") long pageSize);

    @FormUrlEncoded
    @POST("expertAdvisorAppAction!gainExpertAdvisorDetails.action")
    Call<DetailResponse> getExpertDetail(@Field("memberId") long memberId, @Field("eaId") long eaId);

    /**
     * Every gainSearchAll method sends the same five fields: content, seaType, seaTypeTwo, pageNo,
     * pageSize. Only the declared item model differs, so the seaType and seaTypeTwo pair the
     * caller passes must be one whose reply matches this method's ProjectResultListModel.
     */
    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.ProjectResultListModel>> getProjectResult(@Field("content") String content, @Field("seaType") int seaType, @Field("seaTypeTwo") int seaTypeTwo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * The request is identical in shape to getProjectResult. The parse target is
     * BusinessResultListModel.
     */
    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.BusinessResultListModel>> getBusinessResult(@Field("content") String content, @Field("seaType") int seaType, @Field("seaTypeTwo") int seaTypeTwo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Same five-field search request, parsed into TalentResultListModel items.
     */
    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.TalentResultListModel>> getTalentResult(@Field("content") String content, @Field("seaType") int seaType, @Field("seaTypeTwo") int seaTypeTwo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> getPersonalPartnerResult(@Field("content") String content, @Field("seaType") int seaType, @Field("seaTypeTwo") int seaTypeTwo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> getCompanyPartnerResult(@Field("content") String content, @Field("seaType") int seaType, @Field("seaTypeTwo") int seaTypeTwo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.ActivityResultListModel>> getActivityResult(@Field("content") String content, @Field("seaType") int seaType, @Field("seaTypeTwo") int seaTypeTwo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Same five-field search request, parsed into ExpertResultListModel items.
     */
    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.ExpertResultListModel>> getExpertResult(@Field("content") String content, @Field("seaType") int seaType, @Field("seaTypeTwo") int seaTypeTwo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * Sends actId first and memberId second, the reverse of getActivityDetail's memberId then
     * actId. Both are long, so a swap compiles without complaint.
     */
    @FormUrlEncoded
    @POST("caActivityInfoAppAction!addActivitySignup.action")
    Call<StringResponse> signupActivity(@Field("actId") long actId,
                                        @Field("memberId") long memberId,
                                        @Field("userName") String userName,
                                        @Field("companyName") String companyName,
                                        @Field("position") String position,
                                        @Field("phone") String phone,
                                        @Field("email") String email);

    /**
     * Only pageNo is sent. No pageSize field exists here, so page length is whatever the server
     * applies.
     */
    @FormUrlEncoded
    @POST("caActivityInfoAppAction!gainMainActivityInfo.action")
    Call<HomeActivityResponse> getHomeActivity(@Field("pageNo") int pageNo);

    /**
     * Twenty-one fields, including three image pairs, each with a name field and a content field.
     * proId is a primitive long, so it is always present in the body. capital goes through
     * toString, for example 500000.0 as 500000.0, but 10000000.0 as 1.0E7. industryId,
     * companySizeId and prostageId are longs; the lookup lists above are the evident source for
     * them, but nothing here checks that.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!addProgramInfo.action")
    Call<StringResponse> releaseProject(@Field("memberId") long memberId,
                                        @Field("proName") String proName,
                                        @Field("capital") double capital,
                                        @Field("mainBiz") String mainBiz,
                                        @Field("industryId") long industryId,
                                        @Field("companySizeId") long companySizeId,
                                        @Field("prostageId") long prostageId,
                                        @Field("content") String content,
                                        @Field("proMobile") String proMobile,
                                        @Field("cityName") String cityName,
                                        @Field("provinceName") String provinceName,
                                        @Field("vedioUrl") String vedioUrl,
                                        @Field("fileCoverimg") String fileCoverimg,
                                        @Field("fileContentCoverimg") String fileContentCoverimg,
                                        @Field("fileImgUrl1") String fileImgUrl1,
                                        @Field("fileContentImgUrl1") String fileContentImgUrl1,
                                        @Field("fileImgUrl2") String fileImgUrl2,
                                        @Field("fileContentImgUrl2") String fileContentImgUrl2,
                                        @Field("fileImgUrl3") String fileImgUrl3,
                                        @Field("fileContentImgUrl3") String fileContentImgUrl3,
                                        @Field("proId") long proId);

    /**
     * Twenty-five fields. jobSearch is the one numeric field and is always sent; every other field
     * is a String and is dropped when null. worksImgStr and worksImgUrlStr carry works images as
     * single strings, so packing several items into each string is up to the caller.
     */
    @FormUrlEncoded
    @POST("entreprHatchAppAction!addEntreprHatch.action")
    Call<StringResponse> releaseTalent(@Field("memberId") long memberId,
                                       @Field("peName") String peName,
                                       @Field("sex") String sex,
                                       @Field("mobile") String mobile,
                                       @Field("graSchool") String graSchool,
                                       @Field("major") String major,
                                       @Field("isSchool") String isSchool,
                                       @Field("fileCoverimg") String fileCoverimg,
                                       @Field("fileContentCoverimg") String fileContentCoverimg,
                                       @Field("fileImgUrl1") String fileImgUrl1,
                                       @Field("fileContentImgUrl1") String fileContentImgUrl1,
                                       @Field("fileImgUrl2") String fileImgUrl2,
                                       @Field("fileContentImgUrl2") String fileContentImgUrl2,
                                       @Field("fileImgUrl3") String fileImgUrl3,
                                       @Field("fileContentImgUrl3") String fileContentImgUrl3,
                                       @Field("worksImgStr") String worksImgStr,
                                       @Field("worksImgUrlStr") String worksImgUrlStr,
                                       @Field("gradTime") String gradTime,
                                       @Field("jobInten") String jobInten,
                                       @Field("jobSearch") long jobSearch,
                                       @Field("workEx") String workEx,
                                       @Field("expertise") String expertise,
                                       @Field("honor") String honor,
                                       @Field("content") String content,
                                       @Field("selfEv") String selfEv);

    /**
     * zcBeginTime and zcEndTime are free-form strings, so their format and their order are not
     * enforced here. zcAmount follows the same toString rule as capital in releaseProject, and
     * proId is always sent.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!addZCProgramInfo.action")
    Call<StringResponse> releaseChip(@Field("memberId") long memberId,
                                     @Field("proName") String proName,
                                     @Field("zcAmount") double zcAmount,
                                     @Field("proMobile") String proMobile,
                                     @Field("zcBeginTime") String zcBeginTime,
                                     @Field("zcEndTime") String zcEndTime,
                                     @Field("content") String content,
                                     @Field("tzmode") String tzmode,
                                     @Field("tzReturn") String tzReturn,
                                     @Field("vedioUrl") String vedioUrl,
                                     @Field("fileCoverimg") String fileCoverimg,
                                     @Field("fileContentCoverimg") String fileContentCoverimg,
                                     @Field("fileImgUrl1") String fileImgUrl1,
                                     @Field("fileContentImgUrl1") String fileContentImgUrl1,
                                     @Field("fileImgUrl2") String fileImgUrl2,
                                     @Field("fileContentImgUrl2") String fileContentImgUrl2,
                                     @Field("fileImgUrl3") String fileImgUrl3,
                                     @Field("fileContentImgUrl3") String fileContentImgUrl3,
                                     @Field("proId") long proId);

    /**
     * A GET with query parameters instead of a form body, shaped like an OAuth2 authorization-code
     * exchange (appid, secret, code, grant_type). The relative path resolves against the base URL
     * of the Retrofit instance that creates this proxy, so that instance must point at a host that
     * serves this path. A null query value is left out of the URL.
     */
    @GET("sns/oauth2/access_token")
    Call<AccessTokenResponse> getAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Same base-URL requirement as getAccessToken. refresh_token and grant_type are sent as query
     * parameters, in parameter order.
     */
    @GET("sns/oauth2/refresh_token")
    Call<RefreshTokenResponse> getRefreshToken(@Query("appid") String appid, @Query("grant_type") String grantType, @Query("refresh_token") String refreshToken);
    /**
     * Takes the access token and openid from the token exchange and passes both in the query
     * string.
     */
    @GET("sns/userinfo")
    Call<WeixinUserInfoResponse> getWeixinUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);

    /**
     * Declared after the GET calls but part of the gainSearchAll group: the same five fields,
     * parsed into ChipResultListModel items.
     */
    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.ChipResultListModel>> getChipResult(@Field("content") String content,
                                                                             @Field("seaType") int seaType,
                                                                             @Field("seaTypeTwo") int seaTypeTwo,
                                                                             @Field("pageNo") int pageNo,
                                                                             @Field("pageSize") int pageSize);

    /**
     * getPostProject, getFinancingProject and getInvestmentProject all post memId, type, pageSize
     * and pageNo to one path. The last two are identical even in return type, so the type string
     * alone distinguishes them on the wire. Paging is pageSize first here.
     */
    @FormUrlEncoded
    @POST("memProAppAction!gainMemPro.action")
    Call<DisplayResponse<ResultListModel.PostProjectResultListModel>> getPostProject(@Field("memId") long memberId,
                                                                                           @Field("type") String type,
                                                                                           @Field("pageSize") int pageSize,
                                                                                           @Field("pageNo") int pageNo);
    @FormUrlEncoded
    @POST("memProAppAction!gainMemPro.action")
    Call<DisplayResponse<ResultListModel.MineFinancingResultListModel>> getFinancingProject(@Field("memId") long memberId,
                                                                                            @Field("type") String type,
                                                                                            @Field("pageSize") int pageSize,
                                                                                            @Field("pageNo") int pageNo);
    /**
     * Indistinguishable from getFinancingProject except for the name; what comes back depends only
     * on the arguments passed.
     */
    @FormUrlEncoded
    @POST("memProAppAction!gainMemPro.action")
    Call<DisplayResponse<ResultListModel.MineFinancingResultListModel>> getInvestmentProject(@Field("memId") long memberId,
                                                                                             @Field("type") String type,
                                                                                             @Field("pageSize") int pageSize,
                                                                                             @Field("pageNo") int pageNo);

    /**
     * This and getChipRelease share the path and the fields proId and proType, and differ only in
     * reply model. proType must match the model each method parses.
     */
    @FormUrlEncoded
    @POST("memProAppAction!gainMemProSh.action")
    Call<ProjectReleaseResponse> getProjectRelease(@Field("proId") long proId,
                                                   @Field("proType") String proType);

    @FormUrlEncoded
    @POST("memProAppAction!gainMemProSh.action")
    Call<ChipReleaseResponse> getChipRelease(@Field("proId") long proId,
                                                   @Field("proType") String proType);

    @FormUrlEncoded
    @POST("memProAppAction!gainMemProInvestment.action")
    Call<ResponseBody> gainMemProInvestment(@Field("proId") long proId,
                                                   @Field("pageSize") int pageSize,
                                                   @Field("pageNo") int pageNo);

    /**
     * Same raw ResponseBody handling as gainMemProInvestment, and the same pageSize-then-pageNo
     * order.
     */
    @FormUrlEncoded
    @POST("memProAppAction!gainMemProFinancing.action")
    Call<ResponseBody> gainMemProFinancing(@Field("proId") long proId,
                                            @Field("pageSize") int pageSize,
                                            @Field("pageNo") int pageNo);

    /**
     * The shared item id goes out under the key Id with a capital I. Keys are case-sensitive, so
     * this differs from any lowercase id key. shareType and type are ints and are always sent.
     */
    @FormUrlEncoded
    @POST("memberAppAction!addShareInfo.action")
    Call<StringResponse> addShareInfo(@Field("memId") long memberId,
                                      @Field("Id") long shareId,
                                      @Field("shareType") int shareType,
                                      @Field("type") int type);

    /**
     * The course category is a String ctype, while getChipDisplay's czType is a long. Paging here
     * is pageNo first.
     */
    @FormUrlEncoded
    @POST("coursesAppAction!gainCourses.action")
    Call<DisplayResponse<ResultListModel.CourseResultListModel>> getCourseDisplay(@Field("ctype") String ctype,
                                                                                  @Field("pageNo") int pageNo,
                                                                                  @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("coursesAppAction!gainCoursesDetails.action")
    Call<DetailResponse> getCourseDetail(@Field("memberId") long memberId,
                                         @Field("coursesId") long coursesId);

    /**
     * Paged videos for one course, keyed by coursesId, the same key used by getCourseDetail,
     * addCourseComment and getCourseCommentDisplay.
     */
    @FormUrlEncoded
    @POST("coursesAppAction!gainCoursesVedio.action")
    Call<DisplayResponse<ResultListModel.VideoResultListModel>> getCourseVideoDisplay(@Field("coursesId") long coursesId,
                                                                                      @Field("pageNo") int pageNo,
                                                                                      @Field("pageSize") int pageSize);

    /**
     * A null content String is omitted, leaving only memberId and coursesId in the body.
     */
    @FormUrlEncoded
    @POST("coursesAppAction!addCoursesComment.action")
    Call<StringResponse> addCourseComment(@Field("memberId") long memberId,
                                          @Field("coursesId") long coursesId,
                                          @Field("content") String content);

    @FormUrlEncoded
    @POST("coursesAppAction!gainCoursesMoreComment.action")
    Call<DisplayResponse<ResultListModel.CommentResultListModel>> getCourseCommentDisplay(@Field("coursesId") long coursesId,
                                                                                          @Field("pageNo") int pageNo,
                                                                                          @Field("pageSize") int pageSize);

    /**
     * Same five-field gainSearchAll request, parsed into CourseResultListModel items.
     */
    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.CourseResultListModel>> getCourseResult(@Field("content") String content, @Field("seaType") int seaType, @Field("seaTypeTwo") int seaTypeTwo, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @POST("coursesAppAction!gainCoursesType.action")
    Call<QueryResponse<QueryResponse.TypeModel>> getTypeFilter();

    /**
     * A bodyless POST parsed into ChipAgreementResponse.
     */
    @POST("programInfoAppAction!gainAgreement.action")
    Call<ChipAgreementResponse> getChipAgreement();

    @FormUrlEncoded
    @POST("programInfoAppAction!gainCrowdFundingDetails.action")
    Call<DetailResponse> getChipDetail(@Field("memberId") long memberId, @Field("proId") long proId);

    /**
     * czType is a long, so even a single-digit code goes out as plain digits, for example 1.
     */
    @FormUrlEncoded
    @POST("programInfoAppAction!gainProCrowdFunding.action")
    Call<DisplayResponse<ResultListModel.ChipResultListModel>> getChipDisplay(@Field("czType") long czType,
                                                                              @Field("pageNo") int pageNo,
                                                                              @Field("pageSize") int pageSize);

    /**
     * collType is an int and always sent. The reply model is AddCollectionResponse rather than
     * StringResponse.
     */
    @FormUrlEncoded
    @POST("memCollectionAppAction!addCollections.action")
    Call<AddCollectionResponse> addCollection(@Field("memberId") long memberId,
                                              @Field("collId") long collId,
                                              @Field("collType") int collType);

    /**
     * The collection id is a boxed Long sent under memcoId. A null one is omitted while memberId
     * still goes out, so the server then sees only memberId.
     */
    @FormUrlEncoded
    @POST("memCollectionAppAction!deleCollection.action")
    Call<StringResponse> removeCollection(@Field("memcoId") Long collectionId,
                                              @Field("memberId") long memberId);

    /**
     * Eleven methods post the same five fields (memberId, collType, collTypeTwo, pageSize, pageNo)
     * to gainCollection, each parsing a different item model. The collType pair passed must
     * produce items of this method's model. Paging is pageSize first.
     */
    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.ExpertResultListModel>> gainExpertCollection(@Field("memberId") long memberId,
                                                                           @Field("collType") int collType,
                                                                           @Field("collTypeTwo") int collTypeTwo,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> gainPersonalPartnerCollection(@Field("memberId") long memberId,
                                                                             @Field("collType") int collType,
                                                                             @Field("collTypeTwo") int collTypeTwo,
                                                                             @Field("pageSize") int pageSize,
                                                                             @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> gainCompanyPartnerCollection(@Field("memberId") long memberId,
                                                                                       @Field("collType") int collType,
                                                                                       @Field("collTypeTwo") int collTypeTwo,
                                                                                       @Field("pageSize") int pageSize,
                                                                                       @Field("pageNo") int pageNo);
    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.TalentResultListModel>> gainTalentCollection(@Field("memberId") long memberId,
                                                                                       @Field("collType") int collType,
                                                                                       @Field("collTypeTwo") int collTypeTwo,
                                                                                       @Field("pageSize") int pageSize,
                                                                                       @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.BusinessResultListModel>> gainBusinessCollection(@Field("memberId") long memberId,
                                                                                @Field("collType") int collType,
                                                                                @Field("collTypeTwo") int collTypeTwo,
                                                                                @Field("pageSize") int pageSize,
                                                                                @Field("pageNo") int pageNo);
    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.CourseResultListModel>> gainCourseCollection(@Field("memberId") long memberId,
                                                                                @Field("collType") int collType,
                                                                                @Field("collTypeTwo") int collTypeTwo,
                                                                                @Field("pageSize") int pageSize,
                                                                                @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.ChipResultListModel>> gainChipCollection(@Field("memberId") long memberId,
                                                                                     @Field("collType") int collType,
                                                                                     @Field("collTypeTwo") int collTypeTwo,
                                                                                     @Field("pageSize") int pageSize,
                                                                                     @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.ProjectResultListModel>> gainProjectShowCollection(@Field("memberId") long memberId,
                                                                                 @Field("collType") int collType,
                                                                                 @Field("collTypeTwo") int collTypeTwo,
                                                                                 @Field("pageSize") int pageSize,
                                                                                 @Field("pageNo") int pageNo);

    /**
     * gainRoadShowCollection and gainRoadReviewCollection both parse RoadshowResultListModel, so
     * only collType and collTypeTwo tell them apart.
     */
    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> gainRoadShowCollection(@Field("memberId") long memberId,
                                                                      @Field("collType") int collType,
                                                                      @Field("collTypeTwo") int collTypeTwo,
                                                                      @Field("pageSize") int pageSize,
                                                                      @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> gainRoadReviewCollection(@Field("memberId") long memberId,
                                                                           @Field("collType") int collType,
                                                                           @Field("collTypeTwo") int collTypeTwo,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("pageNo") int pageNo);
    /**
     * The last gainCollection variant; its items parse as ActivityResultListModel, the same model
     * getActivityDisplay uses.
     */
    @FormUrlEncoded
    @POST("memCollectionAppAction!gainCollection.action")
    Call<DisplayResponse<ResultListModel.ActivityResultListModel>> gainActivityCollection(@Field("memberId") long memberId,
                                                                                   @Field("collType") int collType,
                                                                                     @Field("collTypeTwo") int collTypeTwo,
                                                                                            @Field("pageSize") int pageSize,
                                                                                     @Field("pageNo") int pageNo);

    // 路演预约
    @FormUrlEncoded
    @POST("tradeInfoAppAction!gainTradeInfo.action")
    Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> getRoadshowDisplay(@Field("type") String type,
                                                                                      @Field("pageNo") int pageNo,
                                                                                      @Field("pageSize") int pageSize);

    /**
     * getRoadshowReviewResult and getRoadshowNoticeResult are identical requests with the same
     * reply model. What they return depends only on the seaType pair supplied.
     */
    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> getRoadshowReviewResult(@Field("content") String content,
                                                                                           @Field("seaType") int seaType,
                                                                                           @Field("seaTypeTwo") int seaTypeTwo,
                                                                                           @Field("pageNo") int pageNo,
                                                                                           @Field("pageSize") int pageSize);
    @FormUrlEncoded
    @POST("homePageSearchAppAction!gainSearchAll.action")
    Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> getRoadshowNoticeResult(@Field("content") String content,
                                                                                           @Field("seaType") int seaType,
                                                                                           @Field("seaTypeTwo") int seaTypeTwo,
                                                                                           @Field("pageNo") int pageNo,
                                                                                           @Field("pageSize") int pageSize);

    /**
     * Sends id, memberId, then a String type. id uses the generic lowercase key id, distinct from
     * the Id key in addShareInfo.
     */
    @FormUrlEncoded
    @POST("tradeInfoAppAction!gainTradeInfoDetails.action")
    Call<DetailResponse> getRoadshowDetail(@Field("id") long id,
                                           @Field("memberId") long memberId,
                                           @Field("type") String type);

    /**
     * Paging is pageSize then pageNo, so gainGift(10, 1) requests page 1 with 10 items.
     */
    @FormUrlEncoded
    @POST("giftAppAction!gainGift.action")
    Call<GiftExchangeListResponse> gainGift(@Field("pageSize") int pageSize,
                                                         @Field("pageNo") int pageNo);

    // 幸运红包
    @FormUrlEncoded
    @POST("memPrizeAppAction!gainLuckPrizePage.action")
    Call<DynamicDetailResponse> getEnvelopePage(@Field("memId") long memId);

    /**
     * Paging here is pageNo then pageSize, keyed by memId, and the reply parses into
     * EnvelopeDisplayResponse rather than the generic DisplayResponse.
     */
    @FormUrlEncoded
    @POST("memPrizeAppAction!gainMemRedAccount.action")
    Call<EnvelopeDisplayResponse> getMineEnvelope(@Field("memId") long memberId,
                                                  @Field("pageNo") int pageNo,
                                                  @Field("pageSize") int pageSize);

    // 幸运奖券
    @FormUrlEncoded
    @POST("memPrizeAppAction!gainMemPrizeRecord.action")
    Call<DisplayResponse<ResultListModel.LotteryRecordResultListModel>> getLotteryRecord(@Field("memId") long memId,
                                                                                         @Field("pageNo") int pageNo,
                                                                                         @Field("pageSize") int pageSize);

    /**
     * Both ids are longs sent as memId and memprId, and a swap by position compiles.
     */
    @FormUrlEncoded
    @POST("memPrizeAppAction!deleMemPrize.action")
    Call<StringResponse> deleteLotteryRecord(@Field("memId") long memId,
                                             @Field("memprId") long memprId);
    /**
     * Reuses memprId from the lottery record and adds comName, comMobile and comAddres as form
     * strings. Keys go out exactly as written, including comAddres.
     */
    @FormUrlEncoded
    @POST("memPrizeAppAction!addMemPrize.action")
    Call<StringResponse> transferLottery(@Field("memId") long memId,
                                                 @Field("memprId") long memprId,
                                                 @Field("comName") String comName,
                                                 @Field("comMobile") String comMobile,
                                                 @Field("comAddres") String comAddres);

    /**
     * A bodyless POST parsed into LotteryRuleResponse. Note the action segment starts with an
     * uppercase L, and the path is sent exactly as written.
     */
    @POST("memPrizeAppAction!LotteryPrizePages.action")
    Call<LotteryRuleResponse> getLotteryRule();
}
