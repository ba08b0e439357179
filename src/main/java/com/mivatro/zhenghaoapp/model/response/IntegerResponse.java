/*
 * Binds BaseResponse's type argument to a boxed Integer, which may be null.
 */
package com.mivatro.zhenghaoapp.model.response;

public class IntegerResponse extends BaseResponse<Integer> {
}
