package com.mivatro.zhenghaoapp.app;

import com.mivatro.zhenghaoapp.Backend;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application Robolectric uses in the tests (it takes "Test" + the manifest's application
 * class): the app's own, which after each test lets the calls that test started be answered, so
 * that no answer reaches the screens of the next test.
 */
public class TestZhengHaoApplication extends ZhengHaoApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Backend.allAnswered();
    }
}
