/*
 * Empty interface, so implementing it requires no methods.
 */
package com.mivatro.zhenghaoapp.presenter.entity;

public interface IUserView {
}
