/*
 * Response whose payload is a single String, carried in the BaseResponse envelope.
 */
package com.mivatro.zhenghaoapp.model.response;

public class StringResponse extends BaseResponse<String> {
}
