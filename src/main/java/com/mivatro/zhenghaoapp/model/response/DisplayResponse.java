/*
 * Generic paged list: BaseResponse's type argument is a DisplayModel<T> whose resultList holds one
 * page of items as T, next to page numbers, sizes, a row count and start and end indexes. The
 * outer T is passed straight through, so DisplayResponse<Foo> carries a DisplayModel<Foo>.
 * EnvelopeDisplayResponse reuses DisplayModel directly with its own element type.
 */
package com.mivatro.zhenghaoapp.model.response;

import java.util.List;

public class DisplayResponse<T> extends BaseResponse<DisplayResponse.DisplayModel<T>> {
    /**
     * DisplayModel declares its own T because a static nested class cannot use the outer class's
     * type parameter; the extends clause above ties the two together.
     */
    public static class DisplayModel<T> {
        /**
         * Page numbers, counts and indexes are long primitives that read as 0 when not set; only
         * prePageNo below is a boxed Long that can be null.
         */
        private long endIndex;
        private long firstPageNo;
        private long lastPageNo;
        private long nextPageNo;
        private long pageCount;
        private long pageNo;
        /**
         * pageNoIndexs and pageSizeIndexs hold strings while pageSizeList holds Long values; the
         * spelling Indexs is part of both property names.
         */
        private List<String> pageNoIndexs;
        private long pageSize;
        private List<String> pageSizeIndexs;
        private List<Long> pageSizeList;
        /**
         * Unlike the other page numbers, prePageNo is a boxed Long and may be null; unboxing a
         * null into a long throws NullPointerException.
         */
        private Long prePageNo;
        /**
         * resultList carries the page's items typed as T; it is null, not empty, when never set.
         */
        private List<T> resultList;
        private long rowCount;
        private long startIndex;

        public long getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(long endIndex) {
            this.endIndex = endIndex;
        }

        public long getFirstPageNo() {
            return firstPageNo;
        }

        public void setFirstPageNo(long firstPageNo) {
            this.firstPageNo = firstPageNo;
        }

        public long getLastPageNo() {
            return lastPageNo;
        }

        public void setLastPageNo(long lastPageNo) {
            this.lastPageNo = lastPageNo;
        }

        public long getNextPageNo() {
            return nextPageNo;
        }

        public void setNextPageNo(long nextPageNo) {
            this.nextPageNo = nextPageNo;
        }

        public long getPageCount() {
            return pageCount;
        }

        public void setPageCount(long pageCount) {
            this.pageCount = pageCount;
        }

        public long getPageNo() {
            return pageNo;
        }

        public void setPageNo(long pageNo) {
            this.pageNo = pageNo;
        }

        public List<String> getPageNoIndexs() {
            return pageNoIndexs;
        }

        public void setPageNoIndexs(List<String> pageNoIndexs) {
            this.pageNoIndexs = pageNoIndexs;
        }

        public long getPageSize() {
            return pageSize;
        }

        public void setPageSize(long pageSize) {
            this.pageSize = pageSize;
        }

        public List<String> getPageSizeIndexs() {
            return pageSizeIndexs;
        }

        public void setPageSizeIndexs(List<String> pageSizeIndexs) {
            this.pageSizeIndexs = pageSizeIndexs;
        }

        public List<Long> getPageSizeList() {
            return pageSizeList;
        }

        public void setPageSizeList(List<Long> pageSizeList) {
            this.pageSizeList = pageSizeList;
        }

        public Long getPrePageNo() {
            return prePageNo;
        }

        public void setPrePageNo(Long prePageNo) {
            this.prePageNo = prePageNo;
        }

        public List<T> getResultList() {
            return resultList;
        }

        public void setResultList(List<T> resultList) {
            this.resultList = resultList;
        }

        public long getRowCount() {
            return rowCount;
        }

        public void setRowCount(long rowCount) {
            this.rowCount = rowCount;
        }

        public long getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(long startIndex) {
            this.startIndex = startIndex;
        }
    }
}
