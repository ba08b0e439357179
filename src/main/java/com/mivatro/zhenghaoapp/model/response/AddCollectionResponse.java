/*
 * Binds BaseResponse's type argument to a nested model holding one long, memcoId, which reads as 0
 * when never set.
 */
package com.mivatro.zhenghaoapp.model.response;

public class AddCollectionResponse extends BaseResponse<AddCollectionResponse.AddCollectionModel> {
    public static class AddCollectionModel{
        private long memcoId;

        public long getMemcoId() {
            return memcoId;
        }

        public void setMemcoId(long memcoId) {
            this.memcoId = memcoId;
        }
    }
}
