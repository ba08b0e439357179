package com.mivatro.zhenghaoapp.presenter.entity;

/**
 * description：用户信息的数据存取
 */

public interface IUserModel {
}
