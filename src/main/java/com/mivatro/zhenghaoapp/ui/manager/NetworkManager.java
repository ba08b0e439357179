/*
 * Wraps every server call of the app behind one process-wide object. A private constructor builds
 * an OkHttp client with a cookie jar and a 30-second connect timeout, Retrofit turns the
 * BaseNetwork interface into a proxy on HttpConstants.BASE_URL, and each public do/go method
 * builds one Call and enqueues it asynchronously. Most replies go through handleResponse, which
 * compares the server's status field with HttpConstants.NORMAL_STATUS and then calls
 * OnResponseListener.onResponse with the payload, or onFailure with code 0 plus a toast. Methods
 * that report back tag the reply with their own HttpConstants request code, so one listener can
 * serve several requests. A smaller group hands the listener the raw body or raw JSON text instead
 * and leaves the status check to the caller.
 */
package com.mivatro.zhenghaoapp.ui.manager;

import android.content.Context;
import android.widget.Toast;

import com.mivatro.zhenghaoapp.app.ZhengHaoApplication;
import com.mivatro.zhenghaoapp.constants.HttpConstants;
import com.mivatro.zhenghaoapp.http.BaseNetwork;
import com.mivatro.zhenghaoapp.model.response.AccountDetailedResponse;
import com.mivatro.zhenghaoapp.model.response.AddCollectionResponse;
import com.mivatro.zhenghaoapp.model.response.BankCardListResponse;
import com.mivatro.zhenghaoapp.model.response.BannerResponse;
import com.mivatro.zhenghaoapp.model.response.BaseResponse;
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
import com.mivatro.zhenghaoapp.model.response.ResultListModel;
import com.mivatro.zhenghaoapp.model.response.StringResponse;
import com.mivatro.zhenghaoapp.model.response.UpdateResponse;
import com.mivatro.zhenghaoapp.model.response.UserInfoResponse;
import com.mivatro.zhenghaoapp.ui.common.CookieManager;
import com.mivatro.zhenghaoapp.ui.listener.OnResponseListener;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络服务请求工具类
 *
 */

public class NetworkManager {

    /**
     * The single shared instance. Being volatile, it lets a thread that passes getInstance's
     * unlocked null check see a fully built object, which double-checked locking relies on.
     */
    private static volatile NetworkManager mInstance;
    /**
     * Retrofit proxy for BaseNetwork. Every request method starts by calling one of its methods to
     * get a Call, and that Call sends nothing until enqueue is called on it.
     */
    private BaseNetwork baseNetwork;
    /**
     * Used only as the Context for toasts in the two reply handlers. getInstance always supplies
     * the application object here, so it lives as long as the process.
     */
    private Context mContext;
    /**
     * 30 * 1000 = 30000 milliseconds, that is 30 seconds. It is applied only as the connect
     * timeout, so read and write timeouts stay at OkHttp's defaults.
     */
    private static final long DEFAULT_TIMEOUT = 30*1000; // 超时

    /**
     * 构造单例模式
     */
    private NetworkManager(Context context) {
        // Kept for Toast.makeText in handleResponse and handleResponseWithoutTips; no other member
        // reads it.
        mContext = context;
        // Through OkHttp's CookieJar interface, the jar is handed the cookies of every response on
        // this client and is asked for cookies before every request. Only the connect phase is
        // bounded by DEFAULT_TIMEOUT.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieManager(context))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();

        // Gson maps each JSON reply into the declared response class. A body that fails to parse
        // makes Retrofit call onFailure, not onResponse, so it takes the same path as a network
        // error. Retrofit rejects a base URL whose path does not end in '/', so BASE_URL must keep
        // its trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(HttpConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The proxy is built once per singleton and shared by all requests. Calls declared to
        // return ResponseBody bypass the Gson converter and expose the raw bytes.
        baseNetwork = retrofit.create(BaseNetwork.class);
    }

    public static NetworkManager getInstance(Context context) {
        // The first check runs without the lock, so calls after the first cost only a volatile
        // read.
        if (mInstance == null) {
            // Class-level lock; only threads that saw null ever contend for it.
            synchronized (NetworkManager.class) {
                // The second check stops two threads that both saw null from building two
                // instances. The object is built from ZhengHaoApplication.getInstance() rather
                // than the argument, so an Activity passed in is never retained.
                if (mInstance == null)
                    mInstance = new NetworkManager(ZhengHaoApplication.getInstance());
            }
        }

        // Returns the same object on every call once it has been built.
        return mInstance;
    }

    /**
     * True only for an exact, case-sensitive match with HttpConstants.NORMAL_STATUS. Any other
     * status string, including one that differs only in case or surrounding spaces, counts as a
     * failure.
     */
    private boolean checkStatus(String state) {
        return state.equals(HttpConstants.NORMAL_STATUS);
    }

    /**
     * Shared reply handler for most requests. For example, a login reply whose status equals
     * NORMAL_STATUS leads to listener.onResponse(REQUEST_CODE_LOGIN, body.getResult()). Any other
     * status leads to onFailure(REQUEST_CODE_LOGIN, 0, null) and a toast of the server's message.
     * Every onFailure callback below passes null as the response, which selects the no-data
     * branch.
     */
    private void handleResponse(Response<? extends BaseResponse> response, final OnResponseListener listener, final int requestCode) {
        // Retrofit's body() is null for a non-2xx HTTP status, where the content sits in errorBody
        // instead. Such a reply therefore also reaches the else branch.
        if(null != response && null != response.body()){
            if(checkStatus(response.body().getStatus())){
                // Only the result part of the envelope is passed on; the status and message are
                // consumed here.
                listener.onResponse(requestCode, response.body().getResult());
            }else{
                // The listener hears of the failure before the toast appears. Code 0 and a null
                // payload are the fixed values for every failure reported from this method.
                listener.onFailure(requestCode, 0, null);
                // The toast shows the server's own message text. Toast needs a Looper thread, and
                // Retrofit on Android runs these callbacks on the main thread.
                Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }else{
            // Reached when there is no response (the call failed) or no body. A fixed message is
            // shown instead of a server message.
            listener.onFailure(requestCode, 0, null);
            Toast.makeText(mContext, "后台未返回响应数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Quieter variant of handleResponse, used only by doDayLoginSign in this class. It reports a
     * non-normal status to the listener without showing the server's message.
     */
    private void handleResponseWithoutTips(Response<? extends BaseResponse> response, final OnResponseListener listener, final int requestCode) {
        if(null != response && null != response.body()){
            // Same success rule as handleResponse: only an exact NORMAL_STATUS match passes the
            // result on.
            if(checkStatus(response.body().getStatus())){
                listener.onResponse(requestCode, response.body().getResult());
            }else{
                // No toast here, unlike handleResponse, so a non-normal status is not shown to the
                // user.
                listener.onFailure(requestCode, 0, null);
            }
        }else{
            // This no-data case is the only one that shows a toast in this variant, and its text
            // differs from the one in handleResponse.
            Toast.makeText(mContext, "后台未返回数据", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * @功能：注册接口
     */
    public void doRegister(final OnResponseListener listener, String phone, String password, String code,String business, String inviteNum){
        // The five values are forwarded to BaseNetwork.register in the order received, with no
        // checks here. business sits between code and inviteNum.
        Call<StringResponse> call = baseNetwork.register(phone, password, code, business, inviteNum);
        // enqueue returns at once and the request runs on OkHttp's dispatcher threads. Exactly one
        // of the two callbacks below runs later.
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // On a normal status the listener gets the StringResponse result under
                // REQUEST_CODE_REGISTER; on any other status the server's message is toasted.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_REGISTER);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                // Network errors, timeouts and unparsable bodies arrive here. Passing null routes
                // them to handleResponse's no-data branch, so the Throwable itself is not reported
                // to the listener.
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_REGISTER);
            }
        });
    }

    /**
     * @功能：登录接口
     */
    public void doLogin(final OnResponseListener listener, String phone, String password){
        // Credentials are sent as given. Any cookies the server sets in its reply go to the cookie
        // jar installed in the constructor, which is consulted for every later call on this
        // client.
        Call<LoginResponse> call = baseNetwork.login(phone, password);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A normal status passes LoginResponse's result to the listener; any other status
                // toasts the server's message and reports onFailure.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_LOGIN);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_LOGIN);
            }
        });
    }

    /**
     * @功能：第三方登录
     */
    public void doThiryPartyLogin(final OnResponseListener listener, final String openId){
        // Only the openId is sent. The method name is spelled as it stands, so search for
        // doThiryPartyLogin when tracing callers.
        Call<LoginResponse> call = baseNetwork.thirdPartyLogin(openId);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // This path skips handleResponse. The listener receives the whole LoginResponse,
                // status included, or null when the HTTP status is not 2xx. It must inspect the
                // status itself, and no toast is shown here.
                listener.onResponse(HttpConstants.REQUEST_CODE_THIRD_PARTY, response.body());
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Only transport or parsing failures take the shared failure path, with its fixed
                // toast.
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_THIRD_PARTY);
            }
        });
    }


    /**
     * @功能：重置密码
     */
    public void doResetPassword(final OnResponseListener listener, String mobile, String code, String business, String newPassword,String newPasswordTwo){
        // Both new-password fields are forwarded unchanged; this method does not compare
        // newPassword with newPasswordTwo.
        Call<StringResponse> call = baseNetwork.resetPassword(mobile, code, business,newPassword,newPasswordTwo);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // The reply goes through the usual status check, so a refusal shows the server's
                // message as a toast.
                handleResponse(response , listener, HttpConstants.REQUEST_CODE_RESET_PASSWORD);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESET_PASSWORD);
            }
        });
    }


    /**
     * @功能：绑定手机号
     */
    public void doBindPhone(final OnResponseListener listener, String mobile,String business, String code, String password, String openId,String identityType, String memberName ,String headImg){
        // Eight values are forwarded in declared order. Here business comes before code, whereas
        // doRegister and doResetPassword pass code before business, so check positions when
        // calling.
        Call<LoginResponse> call = baseNetwork.bindPhone(mobile,business,code,password,openId,identityType,memberName,headImg);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The reply has the same LoginResponse type as doLogin, so on a normal status the
                // listener gets the same kind of result as after a login.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_BIND_PHONE);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_BIND_PHONE);
            }
        });
    }
    /**
     * @功能：获取验证码接口
     */
    public void doGetCode(final OnResponseListener listener, String mobile, String business){
        // Sends mobile and business unchanged and reports under REQUEST_CODE_GETCODE. A refusal
        // toasts the server's message, which is how the user learns why no code was sent.
        Call<StringResponse> call = baseNetwork.getCode(mobile, business);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GETCODE);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GETCODE);
            }
        });
    }

    /**
     * @功能：获取关键字接口
     */
    public void doGetKeyword(final OnResponseListener listener){
        // No parameters are sent. The result reaches the listener tagged REQUEST_CODE_GET_KEYWORD.
        Call<KeywordResponse> call = baseNetwork.getKeyword();
        call.enqueue(new Callback<KeywordResponse>() {
            @Override
            public void onResponse(Call<KeywordResponse> call, Response<KeywordResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_KEYWORD);
            }

            @Override
            public void onFailure(Call<KeywordResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_KEYWORD);
            }
        });
    }

    /**
     * @功能：获取企业号广告接口
     */
    public void doGetEnterpriseAds(final OnResponseListener listener){
        // The reply type is BannerResponse. Its result goes to the listener under
        // REQUEST_CODE_GET_ADS, a code whose name differs from the method name.
        Call<BannerResponse> call = baseNetwork.getEnterpriseAds();
        call.enqueue(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ADS);
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ADS);
            }
        });
    }

    /**
     * @功能：获取首页活动接口
     */
    public void doGetHomeActivity(final OnResponseListener listener, int pageNo){
        // Only a page number is sent, unlike the display methods below, which send both pageNo and
        // pageSize.
        Call<HomeActivityResponse> call = baseNetwork.getHomeActivity(pageNo);
        call.enqueue(new Callback<HomeActivityResponse>() {
            @Override
            public void onResponse(Call<HomeActivityResponse> call, Response<HomeActivityResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_HOME_ACTIVITY);
            }

            @Override
            public void onFailure(Call<HomeActivityResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_HOME_ACTIVITY);
            }
        });
    }

    /**
     * @功能：获取行业信息接口
     */
    public void doGetIndustry(final OnResponseListener listener, String type){
        // The type string is passed through unchanged. The reply is a QueryResponse of
        // IndustryModel items, the same generic wrapper that the company-size, stage, career-post
        // and type-filter requests use with other item classes.
        Call<QueryResponse<QueryResponse.IndustryModel>> call = baseNetwork.getIndustry(type);
        call.enqueue(new Callback<QueryResponse<QueryResponse.IndustryModel>>() {
            @Override
            public void onResponse(Call<QueryResponse<QueryResponse.IndustryModel>> call, Response<QueryResponse<QueryResponse.IndustryModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_INDUSTRY);
            }

            @Override
            public void onFailure(Call<QueryResponse<QueryResponse.IndustryModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_INDUSTRY);
            }
        });
    }

    /**
     * @功能：获取公司规模接口
     */
    public void doGetCompanySize(final OnResponseListener listener){
        // No filter is sent; the listener receives the QueryResponse<CompanySizeModel> result.
        Call<QueryResponse<QueryResponse.CompanySizeModel>> call = baseNetwork.getCompanySize();
        call.enqueue(new Callback<QueryResponse<QueryResponse.CompanySizeModel>>() {
            @Override
            public void onResponse(Call<QueryResponse<QueryResponse.CompanySizeModel>> call, Response<QueryResponse<QueryResponse.CompanySizeModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COMPANY_SIZE);
            }

            @Override
            public void onFailure(Call<QueryResponse<QueryResponse.CompanySizeModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COMPANY_SIZE);
            }
        });
    }

    /**
     * @功能：获取项目阶段接口
     */
    public void doGetCompanyStage(final OnResponseListener listener){
        // The endpoint used is BaseNetwork.getProStage, which differs from this method's name and
        // from REQUEST_CODE_GET_COMPANY_STAGE, so search for getProStage when tracing it.
        Call<QueryResponse<QueryResponse.CompanyStageModel>> call = baseNetwork.getProStage();
        call.enqueue(new Callback<QueryResponse<QueryResponse.CompanyStageModel>>() {
            @Override
            public void onResponse(Call<QueryResponse<QueryResponse.CompanyStageModel>> call, Response<QueryResponse<QueryResponse.CompanyStageModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COMPANY_STAGE);
            }

            @Override
            public void onFailure(Call<QueryResponse<QueryResponse.CompanyStageModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COMPANY_STAGE);
            }
        });
    }



    /**
     * @功能：发布项目接口
     */
    public void doReleaseProject(final OnResponseListener listener, long memberId, String proName, double capital, String mainBiz, long industryId, long companySizeId, long prostageId,
                                 String content, String proMobile, String cityName, String provinceName, String videoUrl, String fileCoverimg, String fileContentCoverimg,
                                 String fileImgUrl1, String fileContentImgUrl1, String fileImgUrl2, String fileContentImgUrl2, String fileImgUrl3, String fileContentImgUrl3, long proId){
        // All 21 values are forwarded positionally, so their order must match
        // BaseNetwork.releaseProject exactly. Swapping two String arguments would still compile
        // and send the wrong fields. The cover image and three images each travel as a
        // file/fileContent pair, and proId goes last.
        Call<StringResponse> call = baseNetwork.releaseProject(memberId,proName,capital,mainBiz,industryId,companySizeId,prostageId,content,proMobile,cityName,provinceName,videoUrl,
                fileCoverimg,fileContentCoverimg,fileImgUrl1,fileContentImgUrl1,fileImgUrl2,fileContentImgUrl2,fileImgUrl3,fileContentImgUrl3,proId);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // On a normal status the listener gets the StringResponse result under
                // REQUEST_CODE_RELEASE_PROJECT; otherwise the server's reason is toasted.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RELEASE_PROJECT);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RELEASE_PROJECT);
            }
        });
    }

    /**
     * @功能：发布筹码接口
     */
    public void doReleaseChip(final OnResponseListener listener, long memberId, String proName, double zcAmount, String proMobile, String zcBeginTime, String zcEndTime,
                              String content, String tzmode, String tzReturn, String vedioUrl, String fileCoverimg, String fileContentCoverimg,
                              String fileImgUrl1, String fileContentImgUrl1, String fileImgUrl2, String fileContentImgUrl2, String fileImgUrl3, String fileContentImgUrl3,long proId){
        // Same positional rule as doReleaseProject, here with 19 values. The begin and end times
        // go as plain strings with no format check, and the cover and three images again form four
        // file/fileContent pairs.
        Call<StringResponse> call = baseNetwork.releaseChip(memberId,proName,zcAmount,proMobile,zcBeginTime,zcEndTime,content,tzmode,tzReturn,vedioUrl,
                fileCoverimg,fileContentCoverimg,fileImgUrl1,fileContentImgUrl1,fileImgUrl2,fileContentImgUrl2,fileImgUrl3,fileContentImgUrl3,proId);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // Same outcome handling as doReleaseProject, tagged REQUEST_CODE_RELEASE_CHIP.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RELEASE_CHIP);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RELEASE_CHIP);
            }
        });
    }

    /**
     * @功能：发布人才接口
     */
    public void doReleaseTalent(final OnResponseListener listener, long memId,  String peName, String gender, String contact, String graSchool, String major,
                                String isStudent, String fileCoverimg, String fileContentCoverimg, String fileImgUrl1, String fileContentImgUrl1, String fileImgUrl2,
                                String fileContentImgUrl2, String fileImgUrl3, String fileContentImgUrl3, String worksImgStr, String worksImgUrlStr,
                                String graDate, String careerObjective, long careerPost, String workExperience, String personalExpertise, String honer, String profile, String selfEvaluation){
        // Forwards 25 values positionally to BaseNetwork.releaseTalent. careerPost is the only
        // long besides memId. The cover and three images form four file/fileContent pairs,
        // followed by the two works strings.
        Call<StringResponse> call = baseNetwork.releaseTalent(memId,peName, gender, contact, graSchool, major, isStudent, fileCoverimg, fileContentCoverimg,
                fileImgUrl1, fileContentImgUrl1, fileImgUrl2, fileContentImgUrl2, fileImgUrl3, fileContentImgUrl3, worksImgStr, worksImgUrlStr, graDate, careerObjective,
                careerPost, workExperience, personalExpertise, honer, profile,selfEvaluation);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // On a normal status the result is tagged REQUEST_CODE_RELEASE_TALENT; on another
                // status the server's message is toasted.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RELEASE_TALENT);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RELEASE_TALENT);
            }
        });
    }

    /**
     * @功能：获取职位接口
     */
    public void doGetCareerPost(final OnResponseListener listener){
        // No parameters are sent; the reply wraps PostModel items in the shared QueryResponse
        // type.
        Call<QueryResponse<QueryResponse.PostModel>> call = baseNetwork.getCareerPost();
        call.enqueue(new Callback<QueryResponse<QueryResponse.PostModel>>() {
            @Override
            public void onResponse(Call<QueryResponse<QueryResponse.PostModel>> call, Response<QueryResponse<QueryResponse.PostModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_CAREER_POST);
            }

            @Override
            public void onFailure(Call<QueryResponse<QueryResponse.PostModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_CAREER_POST);
            }
        });
    }
    /**
     * @功能：过滤词接口
     */
    public void doGetFilterWords(final OnResponseListener listener){
        // No parameters are sent. The FilterWordsResponse result reaches the listener under
        // REQUEST_CODE_GET_FILTER_WORDS.
        Call<FilterWordsResponse> call = baseNetwork.getFilterWords();
        call.enqueue(new Callback<FilterWordsResponse>() {
            @Override
            public void onResponse(Call<FilterWordsResponse> call, Response<FilterWordsResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_FILTER_WORDS);
            }

            @Override
            public void onFailure(Call<FilterWordsResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_FILTER_WORDS);
            }
        });
    }
    /**
     * @功能：项目展厅接口
     */
    public void doGetProjectDisplay(final OnResponseListener listener,String iIdstr,String pIdstr,String cIdstr,int pageNo,int pageSize){
        // Three id strings filter the list and pageNo then pageSize page it. That is the order
        // used by all display methods, the reverse of the doGain...Collection methods.
        Call<DisplayResponse<ResultListModel.ProjectResultListModel>> call = baseNetwork.getProjectDisplay(iIdstr,pIdstr,cIdstr,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ProjectResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ProjectResultListModel>> call, Response<DisplayResponse<ResultListModel.ProjectResultListModel>> response) {
                // The listener gets the DisplayResponse<ProjectResultListModel> result, or
                // onFailure plus a toast.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_PROJECT_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ProjectResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_PROJECT_DISPLAY);
            }
        });
    }

    /**
     * @功能：获取项目详情接口
     */
    public void doGetProjectDetail(final OnResponseListener listener, long memberId, long proId){
        // memberId comes first and proId second. DetailResponse is shared by eight detail requests
        // in this class, so the request code is the only thing that tells the listener which kind
        // of item the result describes.
        Call<DetailResponse> call = baseNetwork.getProjectDetail(memberId, proId);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_PROJECT_DETAIL);
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_PROJECT_DETAIL);
            }
        });
    }

    /**
     * @功能：获取意向投资接口
     */
    public void doGetDeterminateInvestment(final OnResponseListener listener, long memberId, long proId, String contactsName, String contactsMobile, String contactsAddress){
        // Same five-value shape as doGetImmediatelyChip (member, item id, contact name, mobile,
        // address), but a different endpoint and request code.
        Call<StringResponse> call = baseNetwork.getDeterminateInvestment(memberId,proId,contactsName,contactsMobile,contactsAddress);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_DETERMINATE_INVESTMENT);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_DETERMINATE_INVESTMENT);
            }
        });
    }
    /**
     * @功能：筹码展厅接口
     */
    public void doGetChipDisplay(final OnResponseListener listener,long czType,int pageNo,int pageSize){
        // czType is a long filter and comes before pageNo and pageSize.
        Call<DisplayResponse<ResultListModel.ChipResultListModel>> call = baseNetwork.getChipDisplay(czType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ChipResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ChipResultListModel>> call, Response<DisplayResponse<ResultListModel.ChipResultListModel>> response) {
                // The result has the ChipResultListModel item type, also used by
                // doGainChipCollection and doGetChipResult.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_CHIP_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ChipResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_CHIP_DISPLAY);
            }
        });
    }

    /**
     * @功能：获取筹码详情接口
     */
    public void doGetChipDetail(final OnResponseListener listener, long memberId, long proId){
        // memberId precedes proId, as in doGetProjectDetail. The DetailResponse result is tagged
        // REQUEST_CODE_GET_CHIP_DETAIL.
        Call<DetailResponse> call = baseNetwork.getChipDetail(memberId, proId);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_CHIP_DETAIL);
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_CHIP_DETAIL);
            }
        });
    }

    /**
     * @功能：立即交易接口
     */
    public void doGetImmediatelyChip(final OnResponseListener listener, long memberId, long proId, String contactsName, String contactsMobile, String contactsAddress){
        // Contact details are forwarded unchanged. The result comes under
        // REQUEST_CODE_GET_IMMEDIATELY_CHIP, and a refusal toasts the server's message.
        Call<StringResponse> call = baseNetwork.getImmediatelyChip(memberId, proId, contactsName,contactsMobile,contactsAddress);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_IMMEDIATELY_CHIP);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_IMMEDIATELY_CHIP);
            }
        });
    }

    /**
     * @功能：预约协议接口
     */
    public void doGetChipAgreement(final OnResponseListener listener){
        // No parameters are sent. The ChipAgreementResponse result is delivered under
        // REQUEST_CODE_GET_CHIP_AGREEMENT.
        Call<ChipAgreementResponse> call = baseNetwork.getChipAgreement();
        call.enqueue(new Callback<ChipAgreementResponse>() {
            @Override
            public void onResponse(Call<ChipAgreementResponse> call, Response<ChipAgreementResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_CHIP_AGREEMENT);
            }

            @Override
            public void onFailure(Call<ChipAgreementResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_CHIP_AGREEMENT);
            }
        });
    }

    /**
     * @功能：查询确权证书接口
     */
    public void doGetQueryCert(final OnResponseListener listener, long memberId, long proId){
        // memberId precedes proId. The reply is a QueryCertResponse checked by handleResponse.
        Call<QueryCertResponse> call = baseNetwork.getQueryCert(memberId, proId);
        call.enqueue(new Callback<QueryCertResponse>() {
            @Override
            public void onResponse(Call<QueryCertResponse> call, Response<QueryCertResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_QUERY_CERT);
            }

            @Override
            public void onFailure(Call<QueryCertResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_QUERY_CERT);
            }
        });
    }

    /**
     * @功能：上传确权证书接口
     */
    public void doGetUploadCert(final OnResponseListener listener, long memberId, long proId, String fileVoucher, String fileContentVoucher){
        // fileVoucher and fileContentVoucher form one file/fileContent pair, like the image pairs
        // in the release methods, and follow the two ids.
        Call<StringResponse> call = baseNetwork.getUploadCert(memberId, proId,fileVoucher,fileContentVoucher);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_UPLOAD_CERT);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_UPLOAD_CERT);
            }
        });
    }

    /**
     * @功能：路演展厅接口
     */
    public void doGetRoadshowDisplay(final OnResponseListener listener, String type, int pageNo, int pageSize){
        // type is a String here, while doGetBusinessDisplay and doGetTalentDisplay take an int
        // ehType. pageNo precedes pageSize.
        Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call = baseNetwork.getRoadshowDisplay(type, pageNo, pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.RoadshowResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Response<DisplayResponse<ResultListModel.RoadshowResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ROADSHOW_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ROADSHOW_DISPLAY);
            }
        });
    }

    /**
     * @功能：路演详情接口
     */
    public void doGetRoadShowDetail(final OnResponseListener listener, long id, long memberId, String type) {
        // The argument order is id, memberId, type, with the item id first. doGetProjectDetail and
        // the other detail methods put memberId first, so check positions when calling.
        Call<DetailResponse> call = baseNetwork.getRoadshowDetail(id,memberId,type);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ROADSHOW_DETAIL);
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ROADSHOW_DETAIL);
            }
        });
    }


    /**
     * @功能：专家库接口
     */
    public void doGetExpertDisplay(final OnResponseListener listener,String iIdstr,int pageNo,int pageSize){
        // A single id string filters the list before pageNo and pageSize.
        Call<DisplayResponse<ResultListModel.ExpertResultListModel>> call = baseNetwork.getExpertDisplay(iIdstr,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ExpertResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ExpertResultListModel>> call, Response<DisplayResponse<ResultListModel.ExpertResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_EXPERT_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ExpertResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_EXPERT_DISPLAY);
            }
        });
    }
    /**
     * @功能：获取专家详情接口
     */
    public void doGetExpertDetail(final OnResponseListener listener, long memberId, long eaId){
        // memberId precedes eaId. The DetailResponse result is tagged
        // REQUEST_CODE_GET_EXPERT_DETAIL.
        Call<DetailResponse> call = baseNetwork.getExpertDetail(memberId, eaId);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_EXPERT_DETAIL);
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_EXPERT_DETAIL);
            }
        });
    }

    /**
     * @功能:获取会员信息
     */
    public void doGetUserInfo(final OnResponseListener listener,long memId){
        // Fetches member data for memId without using handleResponse.
        Call<UserInfoResponse> call=baseNetwork.gainMemberInfo(memId);
        call.enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                // isSuccessful is tested before body() is read, so a non-2xx reply never reaches
                // checkStatus.
                if(response.isSuccessful()&&checkStatus(response.body().getStatus())){
                    // The listener receives the whole UserInfoResponse, not getResult(), unlike
                    // requests that go through handleResponse.
                    listener.onResponse(HttpConstants.REQUEST_CODE_GET_USER_DETAIL,response.body());
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                // Transport and parsing failures still take the shared failure path with its
                // toast.
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_USER_DETAIL);
            }
        });
    }

    /**
     * @功能:编辑信息
     */
    public void goEditUserInfo(final OnResponseListener listener,Map<String,String> map){
        // The map is passed as one argument, so which fields are sent depends entirely on the
        // caller's keys.
        Call<StringResponse> call=baseNetwork.editMemberInfo(map);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // Only the HTTP status is checked, not the server's status field. The listener
                // receives the whole StringResponse and must read its status to tell success from
                // refusal.
                if(response.isSuccessful()){
                    listener.onResponse(HttpConstants.REQUEST_CODE_EDIT_USER_DETAIL,response.body());
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_EDIT_USER_DETAIL);
            }
        });

    }

    /**
     * @功能：类型筛选字段
     */
    public void doGetTypeFilter(final OnResponseListener listener){
        // No parameters are sent; the reply wraps TypeModel items in QueryResponse.
        Call<QueryResponse<QueryResponse.TypeModel>> call = baseNetwork.getTypeFilter();
        call.enqueue(new Callback<QueryResponse<QueryResponse.TypeModel>>() {
            @Override
            public void onResponse(Call<QueryResponse<QueryResponse.TypeModel>> call, Response<QueryResponse<QueryResponse.TypeModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_TYPE_FILTER);
            }

            @Override
            public void onFailure(Call<QueryResponse<QueryResponse.TypeModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_TYPE_FILTER);
            }
        });
    }

    /**
     * @功能：获取学堂展厅接口
     */
    public void doGetCourseDisplay(final OnResponseListener listener,String ctype,int pageNo,int pageSize){
        // ctype is a String filter followed by pageNo and pageSize.
        Call<DisplayResponse<ResultListModel.CourseResultListModel>> call = baseNetwork.getCourseDisplay(ctype,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.CourseResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.CourseResultListModel>> call, Response<DisplayResponse<ResultListModel.CourseResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COURSE_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.CourseResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COURSE_DISPLAY);
            }
        });
    }

    /**
     * @功能：获取学堂详情
     */
    public void doGetCourseDetail(final OnResponseListener listener, long memberId, long courseId){
        // memberId precedes courseId. The result shares the DetailResponse type with the other
        // detail requests.
        Call<DetailResponse> call = baseNetwork.getCourseDetail(memberId, courseId);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COURSE_DETAIL);
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COURSE_DETAIL);
            }
        });
    }

    /**
     * @功能：获取学堂更多视频接口
     */
    public void doGetCourseVideoDisplay(final OnResponseListener listener, long coursesId, int pageNo,int pageSize){
        // coursesId selects the course whose videos are listed, one page per call.
        Call<DisplayResponse<ResultListModel.VideoResultListModel>> call = baseNetwork.getCourseVideoDisplay(coursesId, pageNo, pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.VideoResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.VideoResultListModel>> call, Response<DisplayResponse<ResultListModel.VideoResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COURSE_MORE_VIDEO);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.VideoResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COURSE_MORE_VIDEO);
            }
        });
    }

    /**
     * @功能：添加学堂评论接口
     */
    public void doAddCourseCommentDisplay(final OnResponseListener listener, long memberId, long coursesId, String content){
        // The comment text is sent as given. The result is tagged
        // REQUEST_CODE_GET_COURSE_ADD_COMMENT, although this request adds a comment.
        Call<StringResponse> call = baseNetwork.addCourseComment(memberId, coursesId, content);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COURSE_ADD_COMMENT);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COURSE_ADD_COMMENT);
            }
        });
    }

    /**
     * @功能：获取学堂评论接口
     */
    public void doGetCourseCommentDisplay(final OnResponseListener listener,long coursesId,int pageNo,int pageSize){
        // Lists a course's comments page by page. The request code,
        // REQUEST_CODE_GET_COURSE_MORE_COMMENT, does not match the method name.
        Call<DisplayResponse<ResultListModel.CommentResultListModel>> call = baseNetwork.getCourseCommentDisplay(coursesId,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.CommentResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.CommentResultListModel>> call, Response<DisplayResponse<ResultListModel.CommentResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COURSE_MORE_COMMENT);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.CommentResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COURSE_MORE_COMMENT);
            }
        });
    }

    /**
     * @功能：朋友圈个人同行接口
     */
    public void doGetPersonalPartnerDisplay(final OnResponseListener listener, String type, int pageNo, int pageSize){
        // type is a String. The request code constant is spelled PARNER, as it stands.
        Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> call = baseNetwork.getPersonalPartnerDisplay(type, pageNo, pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> call, Response<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_PERSONAL_PARNER_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_PERSONAL_PARNER_DISPLAY);
            }
        });
    }
    /**
     * @功能：朋友圈企业同行接口
     */
    public void doGetCompanyPartnerDisplay(final OnResponseListener listener, String type, int pageNo, int pageSize){
        // Same parameters as the personal list, with CompanyPartnerResultListModel items and its
        // own request code.
        Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> call = baseNetwork.getCompanyPartnerDisplay(type, pageNo, pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> call, Response<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COMPANY_PARNER_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COMPANY_PARNER_DISPLAY);
            }
        });
    }

    /**
     * @功能：朋友圈详情接口
     */
    public void doGetPartnerDetail(final OnResponseListener listener, long paId, long memberId, String type) {
        // The argument order is paId, memberId, type, with the item id first, as in
        // doGetRoadShowDetail.
        Call<DetailResponse> call = baseNetwork.getPartnerDetail(paId, memberId, type);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_PARTNER_DETAIL);
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_PARTNER_DETAIL);
            }
        });
    }


    /**
     * @功能：筑梦孵化展厅
     */
    public void doGetBusinessDisplay(final OnResponseListener listener, int ehType, int pageNo, int pageSize) {
        // ehType is an int here, and pageNo precedes pageSize.
        Call<DisplayResponse<ResultListModel.BusinessResultListModel>> call = baseNetwork.getBusinessDisplay(ehType, pageNo, pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.BusinessResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.BusinessResultListModel>> call, Response<DisplayResponse<ResultListModel.BusinessResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_BUSINESS_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.BusinessResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_BUSINESS_DISPLAY);
            }
        });
    }
    /**
     * @功能：梦想启航展厅
     */
    public void doGetTalentDisplay(final OnResponseListener listener, int ehType, int pageNo, int pageSize) {
        // Same shape as doGetBusinessDisplay but with TalentResultListModel items and a separate
        // endpoint.
        Call<DisplayResponse<ResultListModel.TalentResultListModel>> call = baseNetwork.getTalentDisplay(ehType, pageNo, pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.TalentResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.TalentResultListModel>> call, Response<DisplayResponse<ResultListModel.TalentResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_TALENT_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.TalentResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_TALENT_DISPLAY);
            }
        });
    }


    /**
     * @功能：筑梦孵化、梦想启航详情接口
     */
    public void doGetDreamSailDetail(final OnResponseListener listener, long memberId, long ehId, int type) {
        // A single request code, REQUEST_CODE_GET_DREAMSAIL_DETAIL, serves both kinds named in the
        // Javadoc. The int type is passed through unchanged, and memberId precedes ehId.
        Call<DetailResponse> call = baseNetwork.getDreamSailDetail(memberId, ehId, type);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_DREAMSAIL_DETAIL);
            }
            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_DREAMSAIL_DETAIL);
            }
        });
    }

    /**
     * @功能：筹码列表接口
     */
    public void doGainChipCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // Two fixed ints, 1 and 1, are inserted before pageSize and pageNo. This and every
        // doGain...Collection method take pageSize before pageNo, the reverse of the display
        // methods, so arguments copied from doGetChipDisplay must be swapped.
        baseNetwork.gainChipCollection(memberId,1,1,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.ChipResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ChipResultListModel>> call, Response<DisplayResponse<ResultListModel.ChipResultListModel>> response) {
                // The reply uses the same ChipResultListModel item type as doGetChipDisplay, under
                // its own request code.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_CHIP_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ChipResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_CHIP_COLLECTION);
            }
        });
    }

    /**
     * @功能：项目展厅列表接口
     */
    public void doGainProjectShowCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair sent here is 1, 2, sharing its first value with doGainChipCollection.
        baseNetwork.gainProjectShowCollection(memberId,1,2,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.ProjectResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ProjectResultListModel>> call, Response<DisplayResponse<ResultListModel.ProjectResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_PROJECT_SHOW_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ProjectResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_PROJECT_SHOW_COLLECTION);
            }
        });
    }

    /**
     * @功能：路演展厅列表接口
     */
    public void doGainRoadShowCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair is 3, 1. The item type is RoadshowResultListModel, as in the roadshow
        // display.
        baseNetwork.gainRoadShowCollection(memberId,3,1,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.RoadshowResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Response<DisplayResponse<ResultListModel.RoadshowResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ROAD_SHOW_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ROAD_SHOW_COLLECTION);
            }
        });
    }

    /**
     * @功能：路演复盘列表接口
     */
    public void doGainRoadReviewCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // Differs from doGainRoadShowCollection only in the second fixed value (2 instead of 1),
        // the endpoint and the request code; the item type is the same.
        baseNetwork.gainRoadReviewCollection(memberId,3,2,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.RoadshowResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Response<DisplayResponse<ResultListModel.RoadshowResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ROAD_REVIEW_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ROAD_REVIEW_COLLECTION);
            }
        });
    }

    /**
     * @功能：专家库列表接口
     */
    public void doGainExpertCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair is 2, 0, and pageSize again comes before pageNo.
        baseNetwork.gainExpertCollection(memberId,2,0,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.ExpertResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ExpertResultListModel>> call, Response<DisplayResponse<ResultListModel.ExpertResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_EXPERT_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ExpertResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_EXPERT_COLLECTION);
            }
        });
    }

    /**
     * @功能：学堂列表接口
     */
    public void doGainCourseCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair is 5, 0. The items use CourseResultListModel, like the course display.
        baseNetwork.gainCourseCollection(memberId,5,0,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.CourseResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.CourseResultListModel>> call, Response<DisplayResponse<ResultListModel.CourseResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COURSE_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.CourseResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COURSE_COLLECTION);
            }
        });
    }

    /**
     * @功能：朋友圈个人列表接口
     */
    public void doGainPersonalPartnerCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair is 4, 1.
        baseNetwork.gainPersonalPartnerCollection(memberId,4,1,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> call, Response<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_PERSONAL_PARTNER_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_PERSONAL_PARTNER_COLLECTION);
            }
        });
    }

    /**
     * @功能：朋友圈企业列表接口
     */
    public void doGainCompanyPartnerCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair is 4, 2, sharing its first value with the personal list.
        baseNetwork.gainCompanyPartnerCollection(memberId,4,2,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> call, Response<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_COMPANY_PARTNER_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_COMPANY_PARTNER_COLLECTION);
            }
        });
    }

    /**
     * @功能：筑梦孵化列表接口
     */
    public void doGainBusinessCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair is 7, 1.
        baseNetwork.gainBusinessCollection(memberId,7,1,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.BusinessResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.BusinessResultListModel>> call, Response<DisplayResponse<ResultListModel.BusinessResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_BUSINESS_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.BusinessResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_BUSINESS_COLLECTION);
            }
        });
    }
    /**
     * @功能：梦想启航列表接口
     */
    public void doGainTalentCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair is 7, 2, sharing its first value with doGainBusinessCollection.
        baseNetwork.gainTalentCollection(memberId,7,2,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.TalentResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.TalentResultListModel>> call, Response<DisplayResponse<ResultListModel.TalentResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_TALENT_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.TalentResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_TALENT_COLLECTION);
            }
        });
    }

    /**
     * @功能：活动列表接口
     */
    public void doGainActivityCollection(final OnResponseListener listener, long memberId, int pageSize, int pageNo){
        // The fixed pair is 6, 0, with ActivityResultListModel items.
        baseNetwork.gainActivityCollection(memberId,6,0,pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.ActivityResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ActivityResultListModel>> call, Response<DisplayResponse<ResultListModel.ActivityResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ACTIVITY_COLLECTION);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ActivityResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ACTIVITY_COLLECTION);
            }
        });
    }


    /**
     * @功能：添加收藏
     */
    public void doAddCollection(final OnResponseListener listener, long memberId, long collId,int collType) {
        // memberId, collId and collType are sent in that order. The AddCollectionResponse result
        // is passed on through handleResponse.
        Call<AddCollectionResponse> call=baseNetwork.addCollection(memberId,collId,collType);
        call.enqueue(new Callback<AddCollectionResponse>() {
            @Override
            public void onResponse(Call<AddCollectionResponse> call, Response<AddCollectionResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_ADD_COLLECTION);
            }

            @Override
            public void onFailure(Call<AddCollectionResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_ADD_COLLECTION);
            }
        });
    }
    /**
     * @功能：删除收藏
     */
    public void doRemoveCollection(final OnResponseListener listener, Long  memcoId, long memberId) {
        // memcoId is a boxed Long and comes first, then memberId. That is the reverse of
        // doAddCollection, where memberId leads.
        Call<StringResponse> call=baseNetwork.removeCollection(memcoId,memberId);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_REMOVE_COLLECTION);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_REMOVE_COLLECTION);
            }
        });
    }

    /**
     * @功能：活动展厅接口
     */
    public void doGetActivityDisplay(final OnResponseListener listener, int pageNo, int pageSize){
        // Only pageNo and pageSize are sent; no filter.
        Call<DisplayResponse<ResultListModel.ActivityResultListModel>> call = baseNetwork.getActivityDisplay(pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ActivityResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ActivityResultListModel>> call, Response<DisplayResponse<ResultListModel.ActivityResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ACTIVITY_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ActivityResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ACTIVITY_DISPLAY);
            }
        });
    }

    /**
     * @功能：获取活动详情接口
     */
    public void doGetActivityDetail(final OnResponseListener listener, long memberId, long actId) {
        // memberId precedes actId. The result is a DetailResponse tagged
        // REQUEST_CODE_GET_ACTIVITY_DETAIL.
        Call<DetailResponse> call = baseNetwork.getActivityDetail(memberId, actId);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ACTIVITY_DETAIL);
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ACTIVITY_DETAIL);
            }
        });
    }

    /**
     * @功能：活动报名接口
     */
    public void doSignupActivity(final OnResponseListener listener, long acId,long memberId, String userName, String companyName, String position,String phone, String email){
        // Seven values go in declared order, acId before memberId, with no local checks on phone
        // or email.
        Call<StringResponse> call = baseNetwork.signupActivity(acId,memberId,userName,companyName,position,phone,email);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_SIGNUP_ACTIVITY);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_SIGNUP_ACTIVITY);
            }
        });
    }

    /**
     * @功能：消息页面接口
     */
    public void doGetMessageDisplay(final OnResponseListener listener, long memberId, int pageNo, int pageSize){
        // memberId selects whose messages are listed, followed by pageNo and pageSize.
        Call<DisplayResponse<ResultListModel.MessageResultListModel>> call = baseNetwork.getMessageDisplay(memberId,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.MessageResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.MessageResultListModel>> call, Response<DisplayResponse<ResultListModel.MessageResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_MESSAGE_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.MessageResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_MESSAGE_DISPLAY);
            }
        });
    }

    /**
     * @功能：删除消息接口
     */
    public void doDeleteMessage(final OnResponseListener listener, long memberId, long messid){
        // memberId precedes messid. The result is tagged REQUEST_CODE_DELETE_MESSAGE.
        Call<StringResponse> call = baseNetwork.deleteMessage(memberId,messid);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_DELETE_MESSAGE);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_DELETE_MESSAGE);
            }
        });
    }

    /**
     * @功能:更新个人名片接口
     */
    public void doEditMemBusinessCard(final OnResponseListener listener, long memId, String memName, String companyName, String career, String mobile, String address, String weChat, String email, String motto,String fileHeadImg ,String fileContentHeadImg){
        // The eleven values are forwarded in order, ending with the head-image file/fileContent
        // pair.
        baseNetwork.editMemBusinessCard(memId,memName,companyName,career,mobile,address,weChat,email,motto, fileHeadImg, fileContentHeadImg).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // This bypasses handleResponse. The listener gets the raw StringResponse, or null
                // for a non-2xx reply, with no status check and no toast.
                listener.onResponse(HttpConstants.REQUEST_CODE_EDIT_MEMBUSINESS_CARD, response.body());
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_EDIT_MEMBUSINESS_CARD);
            }
        });
    }

    /**
     * @功能:找回个人名片接口
     */
    public void doGainMemBusinessCard(final OnResponseListener listener, long memId){
        // Only memId is sent.
        baseNetwork.gainMemBusinessCard(memId).enqueue(new Callback<GetBusinessResponse>() {
            @Override
            public void onResponse(Call<GetBusinessResponse> call, Response<GetBusinessResponse> response) {
                // The whole GetBusinessResponse goes to the listener unchecked, null when the HTTP
                // status is not 2xx.
                listener.onResponse(HttpConstants.REQUEST_CODE_GAIN_MEMBUSINESS_CARD, response.body());
            }

            @Override
            public void onFailure(Call<GetBusinessResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GAIN_MEMBUSINESS_CARD);
            }
        });
    }
    /**
     * @功能:检索银行卡号
     */
    public void doGainBankCard(final OnResponseListener listener){
        // No parameters are sent.
        baseNetwork.gainBankCard().enqueue(new Callback<BankCardListResponse>() {
            @Override
            public void onResponse(Call<BankCardListResponse> call, Response<BankCardListResponse> response) {
                // The BankCardListResponse is passed whole, with no status check; only onFailure
                // uses the shared handler.
                listener.onResponse(HttpConstants.REQUEST_CODE_GAIN_BANK_LIST,response.body());
            }

            @Override
            public void onFailure(Call<BankCardListResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GAIN_BANK_LIST);
            }
        });
    }
    /**
     * @功能：搜索筹码接口
     */
    public void doGetChipResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // content is the search text. seaType and seaTwoType are passed through unchanged, then
        // pageNo and pageSize.
        Call<DisplayResponse<ResultListModel.ChipResultListModel>> call = baseNetwork.getChipResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ChipResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ChipResultListModel>> call, Response<DisplayResponse<ResultListModel.ChipResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_CHIP);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ChipResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_CHIP);
            }
        });
    }

    /**
     * @功能：搜索项目展厅接口
     */
    public void doGetProjectResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // Same search parameters as doGetChipResult, with ProjectResultListModel items.
        Call<DisplayResponse<ResultListModel.ProjectResultListModel>> call = baseNetwork.getProjectResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ProjectResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ProjectResultListModel>> call, Response<DisplayResponse<ResultListModel.ProjectResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_PROJECT);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ProjectResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_PROJECT);
            }
        });
    }

    /**
     * @功能：搜索路演展厅接口
     */
    public void doGetRoadshowNoticeResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // Shares the RoadshowResultListModel item type with doGetRoadshowReviewResult; only the
        // endpoint and request code differ.
        Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call = baseNetwork.getRoadshowNoticeResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.RoadshowResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Response<DisplayResponse<ResultListModel.RoadshowResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_ROADSHOW_NOTICE);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_ROADSHOW_NOTICE);
            }
        });
    }

    /**
     * @功能：搜索路演复盘接口
     */
    public void doGetRoadshowReviewResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // The review search mirrors the notice search, reported under
        // REQUEST_CODE_RESULT_ROADSHOW_REVIEW.
        Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call = baseNetwork.getRoadshowReviewResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.RoadshowResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Response<DisplayResponse<ResultListModel.RoadshowResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_ROADSHOW_REVIEW);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.RoadshowResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_ROADSHOW_REVIEW);
            }
        });
    }

    /**
     * @功能：搜索专家接口
     */
    public void doGetExpertResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // Search for experts with the shared five-value search shape.
        Call<DisplayResponse<ResultListModel.ExpertResultListModel>> call = baseNetwork.getExpertResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ExpertResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ExpertResultListModel>> call, Response<DisplayResponse<ResultListModel.ExpertResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_EXPERT);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ExpertResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_EXPERT);
            }
        });
    }

    /**
     * @功能：搜索学堂接口
     */
    public void doGetCourseResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // The course search returns CourseResultListModel items, as the course display and course
        // collection do.
        Call<DisplayResponse<ResultListModel.CourseResultListModel>> call = baseNetwork.getCourseResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.CourseResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.CourseResultListModel>> call, Response<DisplayResponse<ResultListModel.CourseResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_COURSE);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.CourseResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_COURSE);
            }
        });
    }
    /**
     * @功能：搜索朋友圈个人接口
     */
    public void doGetPersonalPartnerResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // The request code constant is spelled PARNER, as it stands, in this personal search.
        Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> call = baseNetwork.getPersonalPartnerResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> call, Response<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_PERSONAL_PARNER);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.PersonalPartnerResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_PERSONAL_PARNER);
            }
        });
    }
    /**
     * @功能：搜索朋友圈公司接口
     */
    public void doGetCompanyPartnerResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // The company search uses the same parameters as the personal search, with its own item
        // type and code.
        Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> call = baseNetwork.getCompanyPartnerResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> call, Response<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_COMPANY_PARTNER);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.CompanyPartnerResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_COMPANY_PARTNER);
            }
        });
    }


    /**
     * @功能：搜索活动接口
     */
    public void doGetActivityResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // The activity search returns ActivityResultListModel items under
        // REQUEST_CODE_RESULT_ACTIVITY.
        Call<DisplayResponse<ResultListModel.ActivityResultListModel>> call = baseNetwork.getActivityResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ActivityResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ActivityResultListModel>> call, Response<DisplayResponse<ResultListModel.ActivityResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_ACTIVITY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ActivityResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_ACTIVITY);
            }
        });
    }

    /**
     * @功能：搜索筑梦孵化接口
     */
    public void doGetBusinessResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // The business search returns BusinessResultListModel items.
        Call<DisplayResponse<ResultListModel.BusinessResultListModel>> call = baseNetwork.getBusinessResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.BusinessResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.BusinessResultListModel>> call, Response<DisplayResponse<ResultListModel.BusinessResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_BUSINESS);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.BusinessResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_BUSINESS);
            }
        });
    }
    /**
     * @功能：搜索梦想启航接口
     */
    public void doGetTalentResult(final OnResponseListener listener, String content,int seaType,int seaTwoType,int pageNo,int pageSize){
        // The talent search returns TalentResultListModel items, the last of the search methods.
        Call<DisplayResponse<ResultListModel.TalentResultListModel>> call = baseNetwork.getTalentResult(content,seaType,seaTwoType,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.TalentResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.TalentResultListModel>> call, Response<DisplayResponse<ResultListModel.TalentResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_RESULT_TALENT);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.TalentResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_RESULT_TALENT);
            }
        });
    }

    /**
     * @功能：专家动态展厅接口
     */
    public void doGetDynamicDisplay(final OnResponseListener listener, long proId,int pageNo,int pageSize){
        // proId selects whose dynamics are listed, followed by pageNo and pageSize.
        Call<DisplayResponse<ResultListModel.DynamicResultListModel>> call = baseNetwork.getDynamicDisplay(proId,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.DynamicResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.DynamicResultListModel>> call, Response<DisplayResponse<ResultListModel.DynamicResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_DYNAMIC_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.DynamicResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_DYNAMIC_DISPLAY);
            }
        });
    }

    /**
     * @功能：获取专家动态详情接口
     */
    public void doGetDynamicDetail(final OnResponseListener listener, long dyId) {
        // The single dyId identifies the item. DynamicDetailResponse is shared with the business
        // dynamic detail and the envelope page requests.
        Call<DynamicDetailResponse> call = baseNetwork.getDynamicDetail(dyId);
        call.enqueue(new Callback<DynamicDetailResponse>() {
            @Override
            public void onResponse(Call<DynamicDetailResponse> call, Response<DynamicDetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_DYNAMIC_DETAIL);
            }

            @Override
            public void onFailure(Call<DynamicDetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_DYNAMIC_DETAIL);
            }
        });
    }

    /**
     * @功能：筑梦孵化动态展厅接口
     */
    public void doGetBusinessDynamicDisplay(final OnResponseListener listener, long ehId,int pageNo,int pageSize){
        // ehId selects the item. The item class is named BusinessDynamicResultLstModel, as it
        // stands.
        Call<DisplayResponse<ResultListModel.BusinessDynamicResultLstModel>> call = baseNetwork.getBusinessDynamicDisplay(ehId,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.BusinessDynamicResultLstModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.BusinessDynamicResultLstModel>> call, Response<DisplayResponse<ResultListModel.BusinessDynamicResultLstModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_BUSINESS_DYNAMIC_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.BusinessDynamicResultLstModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_BUSINESS_DYNAMIC_DISPLAY);
            }
        });
    }
    /**
     * @功能：获取筑梦孵化动态详情接口
     */
    public void doGetBusinessDynamicDetail(final OnResponseListener listener, long dyId) {
        // Same reply type as doGetDynamicDetail, but a separate endpoint and request code.
        Call<DynamicDetailResponse> call = baseNetwork.getBusinessDynamicDetail(dyId);
        call.enqueue(new Callback<DynamicDetailResponse>() {
            @Override
            public void onResponse(Call<DynamicDetailResponse> call, Response<DynamicDetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_BUSINESS_DYNAMIC_DETAIL);
            }

            @Override
            public void onFailure(Call<DynamicDetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_BUSINESS_DYNAMIC_DETAIL);
            }
        });
    }

    /**
     * @功能：专家动态展厅 评论
     */
    public void doGetExpertCommentDisplay(final OnResponseListener listener, long proId,int pageNo,int pageSize){
        // proId selects the item whose comments are listed, page by page.
        Call<DisplayResponse<ResultListModel.ExpertCommentResultListModel>> call = baseNetwork.getExpertCommentDisplay(proId,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.ExpertCommentResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.ExpertCommentResultListModel>> call, Response<DisplayResponse<ResultListModel.ExpertCommentResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_EXPERT_COMMENT_DISPLAY);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.ExpertCommentResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_EXPERT_COMMENT_DISPLAY);
            }
        });
    }

    /**
     * @功能:绑定银行卡
     */
    public void doBindingBank(final OnResponseListener listener, long memId,String bankCardNum,String bankName,String memName,String mobile,String code){
        // A fixed literal, "bankcard", is appended after code as the seventh value, so callers
        // never supply it.
        baseNetwork.bindingBank(memId,bankCardNum,bankName,memName,mobile,code,"bankcard").enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // The listener receives the raw StringResponse, or null for a non-2xx reply, and
                // must check its status itself.
                listener.onResponse(HttpConstants.REQUEST_CODE_BIND_BANKCARD,response.body());
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_BIND_BANKCARD);
            }
        });
    }

    /**
     * @功能:获取银行卡信息
     */
    public void doGainMemBankCard(final OnResponseListener listener,long memId){
        // Only memId is sent. The MemBankCardResponse goes to the listener unchecked.
        baseNetwork.gainMemBankCard(memId).enqueue(new Callback<MemBankCardResponse>() {
            @Override
            public void onResponse(Call<MemBankCardResponse> call, Response<MemBankCardResponse> response) {
                listener.onResponse(HttpConstants.REQUEST_CODE_MEM_BANKCARD,response.body());
            }

            @Override
            public void onFailure(Call<MemBankCardResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_MEM_BANKCARD);
            }
        });
    }

    /**
     * @功能:提现资料认证接口
     */
    public void doVerificIntegralExtract(final OnResponseListener listener,long memId,double account,String memName,String mobile,String code){
        // A fixed literal, "bankverific", is appended after code. account is a double sent as the
        // caller gives it.
        baseNetwork.verificIntegralExtract(memId,account,memName,mobile,code,"bankverific").enqueue(new Callback<CheckWithDrawInfoResponse>() {
            @Override
            public void onResponse(Call<CheckWithDrawInfoResponse> call, Response<CheckWithDrawInfoResponse> response) {
                // The CheckWithDrawInfoResponse is passed whole, null for a non-2xx reply, without
                // a status check or toast.
                listener.onResponse(HttpConstants.REQUEST_CODE_VERIFIC_INTEGRAL_EXTRACT,response.body());
            }

            @Override
            public void onFailure(Call<CheckWithDrawInfoResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_VERIFIC_INTEGRAL_EXTRACT);
            }
        });
    }

    /**
     * @功能:申请提现接口
     */
    public void doAddIntegralExtract(final OnResponseListener listener,long memId,String memName,String mobile,Double exAccount,Double poundage,double actualArrival,double surplusAccount,String predictTime){
        // The amounts exAccount, poundage, actualArrival and surplusAccount are sent exactly as
        // the caller computed them. This method does no arithmetic or range check, and predictTime
        // goes as a plain string.
        baseNetwork.addIntegralExtract(memId,memName,mobile,exAccount,poundage,actualArrival,surplusAccount,predictTime).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // The raw StringResponse goes to the listener, so success and refusal are told
                // apart by the caller.
                listener.onResponse(HttpConstants.REQUEST_CODE_ADD_INTEGRAL_EXTRACT,response.body());
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_ADD_INTEGRAL_EXTRACT);
            }
        });
    }

    /**
     * @功能:礼品列表
     */
    public void doGainGift(final OnResponseListener listener,int pageSize,int pageNo){
        // pageSize precedes pageNo here, as in the collection methods.
        baseNetwork.gainGift(pageSize,pageNo).enqueue(new Callback<GiftExchangeListResponse>() {
            @Override
            public void onResponse(Call<GiftExchangeListResponse> call, Response<GiftExchangeListResponse> response) {
                // This gift list goes through handleResponse, unlike the other gift calls below,
                // so a refusal shows a toast.
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GAIN_GIFT);
            }
            @Override
            public void onFailure(Call<GiftExchangeListResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GAIN_GIFT);
            }
        });
    }

    /**
     * @功能:兑换记录
     */
    public void doGainGiftEx(final OnResponseListener listener,long memId,int pageSize,int pageNo){
        // memId, then pageSize before pageNo.
        baseNetwork.gainGiftEx(memId,pageSize,pageNo).enqueue(new Callback<GiftExRecordListResponse>() {
            @Override
            public void onResponse(Call<GiftExRecordListResponse> call, Response<GiftExRecordListResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GAIN_GIFTEX);
            }

            @Override
            public void onFailure(Call<GiftExRecordListResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GAIN_GIFTEX);
            }
        });
    }

    /**
     * @功能:获取积分雷达
     */
    public void doGainMemAccount(final OnResponseListener listener,long memId){
        // Only memId is sent. The GetMemAcountResponse result is passed on after the status check.
        baseNetwork.gainMemAccount(memId).enqueue(new Callback<GetMemAcountResponse>() {
            @Override
            public void onResponse(Call<GetMemAcountResponse> call, Response<GetMemAcountResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GAIN_MEMACCOUNT);
            }

            @Override
            public void onFailure(Call<GetMemAcountResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GAIN_MEMACCOUNT);
            }
        });
    }
    /**
     * @功能:检索积分明细
     */
    public void doGainAccountDetailed(final OnResponseListener listener,long memId,int pageSize,int pageNo){
        // pageSize precedes pageNo. The result is tagged REQUEST_CODE_GAIN_ACCOUNT_DETAILED.
        baseNetwork.gainAccountDetailed(memId,pageSize,pageNo).enqueue(new Callback<AccountDetailedResponse>() {
            @Override
            public void onResponse(Call<AccountDetailedResponse> call, Response<AccountDetailedResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GAIN_ACCOUNT_DETAILED);
            }

            @Override
            public void onFailure(Call<AccountDetailedResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GAIN_ACCOUNT_DETAILED);
            }
        });
    }

    /**
     * @功能:兑换资格验证
     */
    public void doVerifiGift(final OnResponseListener listener,long memId,long gift){
        // memId precedes the gift id.
        baseNetwork.verifiGift(memId,gift).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // The listener gets the raw StringResponse and must read its status to know
                // whether the member qualifies.
                listener.onResponse(HttpConstants.REQUEST_CODE_VERIFI_GIFT,response.body());
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_VERIFI_GIFT);
            }
        });
    }

    /**
     * @功能:兑换接口
     */
    public void doAddGift(final OnResponseListener listener,long memId,long gift,String userName,String mobile,String cityName,String provinceName,String detailAddress,String zipCode){
        // Eight values are forwarded in order, the gift id followed by the delivery fields.
        baseNetwork.addGift(memId,gift,userName,mobile,cityName,provinceName,detailAddress,zipCode).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                // As with doVerifiGift, the raw body is delivered with no status check or toast.
                listener.onResponse(HttpConstants.REQUEST_CODE_ADD_GIFT,response.body());
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_ADD_GIFT);
            }
        });
    }

    /**
     * @功能：我发布的项目接口
     */
    public void doGetPostProject(final OnResponseListener listener, long memId,int pageSize,int pageNo){
        // The three "my project" lists pass the literal strings "1", "2" and "3" as their second
        // value. Only that value, the response model and the request code tell them apart.
        baseNetwork.getPostProject(memId,"1",pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.PostProjectResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.PostProjectResultListModel>> call, Response<DisplayResponse<ResultListModel.PostProjectResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_POST_PROJECT);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.PostProjectResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_POST_PROJECT);
            }
        });
    }

    /**
     * @功能：融资情况接口
     */
    public void doGetFinancingProject(final OnResponseListener listener, long memId,int pageSize,int pageNo){
        // Sends "2". The items use MineFinancingResultListModel, shared with
        // doGetInvestmentProject.
        baseNetwork.getFinancingProject(memId,"2",pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.MineFinancingResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.MineFinancingResultListModel>> call, Response<DisplayResponse<ResultListModel.MineFinancingResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_FINANCING_PROJECT);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.MineFinancingResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_FINANCING_PROJECT);
            }
        });
    }
    /**
     * @功能：投资情况接口
     */
    public void doGetInvestmentProject(final OnResponseListener listener, long memId,int pageSize,int pageNo){
        // Sends "3", with the same item type as the financing list.
        baseNetwork.getInvestmentProject(memId,"3",pageSize,pageNo).enqueue(new Callback<DisplayResponse<ResultListModel.MineFinancingResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.MineFinancingResultListModel>> call, Response<DisplayResponse<ResultListModel.MineFinancingResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_INVESTMENT_PROJECT);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.MineFinancingResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_INVESTMENT_PROJECT);
            }
        });
    }
    /**
     * @功能：融资进展详情接口
     */
    public void doGainMemProFinancing(final OnResponseListener listener,long proId,int pageSize,int pageNo){
        // Declared with ResponseBody, so Gson does not parse this reply and no status check is
        // made. pageSize precedes pageNo.
        baseNetwork.gainMemProFinancing(proId,pageSize,pageNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The raw JSON text is passed under 2028. string() reads the whole body and closes
                // it, so it can be read only once. A reply without a body (a non-2xx status) and a
                // read error are failures.
                try {
                    if (response.body() == null) {
                        handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_FINANCING_PROJECT_DETAIL);
                        return;
                    }
                    listener.onResponse(HttpConstants.REQUEST_CODE_GET_FINANCING_PROJECT_DETAIL,response.body().string());
                } catch (IOException e) {
                    // The stack trace goes to standard error, and the caller then gets the usual
                    // failure callback with its toast.
                    e.printStackTrace();
                    handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_FINANCING_PROJECT_DETAIL);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_FINANCING_PROJECT_DETAIL);
            }
        });
    }
    /**
     * @功能：意向投资进展详情接口
     */
    public void doGainMemProInvestment(final OnResponseListener listener,long proId,int pageSize,int pageNo){
        // Same raw-text handling as doGainMemProFinancing, under
        // REQUEST_CODE_GET_INVESTMENT_PROJECT_DETAIL.
        baseNetwork.gainMemProInvestment(proId,pageSize,pageNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Tested first so string() is never called on a missing body. A non-2xx reply
                    // gets the fixed no-data toast.
                    if (response.body() == null) {
                        handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_INVESTMENT_PROJECT_DETAIL);
                        return;
                    }
                    // string() reads and closes the body. The listener receives the JSON text and
                    // must parse it itself.
                    listener.onResponse(HttpConstants.REQUEST_CODE_GET_INVESTMENT_PROJECT_DETAIL,response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                    // An error while reading the body gets the same failure callback as a network
                    // error.
                    handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_INVESTMENT_PROJECT_DETAIL);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_INVESTMENT_PROJECT_DETAIL);
            }
        });
    }

    /**
     * @功能：随手发接口
     */
    public void doGetChipRelease(final OnResponseListener listener, long proId, String proType){
        // proType is a String passed through unchanged after proId.
        Call<ChipReleaseResponse> call = baseNetwork.getChipRelease(proId, proType);
        call.enqueue(new Callback<ChipReleaseResponse>() {
            @Override
            public void onResponse(Call<ChipReleaseResponse> call, Response<ChipReleaseResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_CHIP_RELEASE);
            }

            @Override
            public void onFailure(Call<ChipReleaseResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_CHIP_RELEASE);
            }
        });
    }

    /**
     * @功能：项目随手发接口
     */
    public void doGetProjectRelease(final OnResponseListener listener, long proId, String proType){
        // Same parameters as doGetChipRelease, with a ProjectReleaseResponse reply and its own
        // request code.
        Call<ProjectReleaseResponse> call = baseNetwork.getProjectRelease(proId, proType);
        call.enqueue(new Callback<ProjectReleaseResponse>() {
            @Override
            public void onResponse(Call<ProjectReleaseResponse> call, Response<ProjectReleaseResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_PROJECT_RELEASE);
            }

            @Override
            public void onFailure(Call<ProjectReleaseResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_PROJECT_RELEASE);
            }
        });
    }

    /**
     * @功能：每日登录签到
     */
    public void doDayLoginSign(final OnResponseListener listener, long memId){
        // Only memId is sent.
        baseNetwork.dayLoginSign(memId).enqueue(new Callback<CheckinResponse>() {
            @Override
            public void onResponse(Call<CheckinResponse> call, Response<CheckinResponse> response) {
                // The quiet handler is used, so a non-normal status yields onFailure without a
                // toast.
                handleResponseWithoutTips(response, listener, HttpConstants.REQUEST_CODE_GET_DAY_LOGIN_SIGN);
            }

            @Override
            public void onFailure(Call<CheckinResponse> call, Throwable t) {
                // A network error still shows the quiet handler's fixed no-data toast.
                handleResponseWithoutTips(null, listener, HttpConstants.REQUEST_CODE_GET_DAY_LOGIN_SIGN);
            }
        });
    }

    /**
     * @功能：添加分享信息
     */
    public void doAddShareInfo(final OnResponseListener listener, long memId, long Id, int shareType, int type){
        // memId, Id, shareType and type are sent in that order.
        baseNetwork.addShareInfo(memId, Id, shareType, type).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {

            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {

            }
        });
    }

    /**
     * @功能：获取登录送积分记录
     */
    public void doGetLoginSignRecord(final OnResponseListener listener, long memId){
        // The reply uses CheckinResponse like doDayLoginSign, but it goes through handleResponse,
        // so failures here do show the server's message.
        Call<CheckinResponse> call = baseNetwork.getLoginSignRecord(memId);
        call.enqueue(new Callback<CheckinResponse>() {
            @Override
            public void onResponse(Call<CheckinResponse> call, Response<CheckinResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_SIGN_RECORD);
            }

            @Override
            public void onFailure(Call<CheckinResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_SIGN_RECORD);
            }
        });
    }

    /**
     * @功能：获取App版本最新信息
     */
    public void doGetVersionUpdate(final OnResponseListener listener) {
        // No parameters are sent. The UpdateResponse result is delivered under
        // REQUEST_CODE_GET_VERSION_UPDATE.
        Call<UpdateResponse> call = baseNetwork.getVersionUpdate();
        call.enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_VERSION_UPDATE);
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_VERSION_UPDATE);
            }
        });
    }

    /**
     * @功能：提交中奖联系信息
     */
    public void doTransferLotteryInfo(final OnResponseListener listener, long memId, long memprId,String comName,String comMobile,String comAddress) {
        // memprId identifies the record. The three contact strings follow it unchanged.
        Call<StringResponse> call = baseNetwork.transferLottery(memId,memprId,comName,comMobile,comAddress);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener,HttpConstants.REQUEST_CODE_TRANSFER_LOTTERY);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_TRANSFER_LOTTERY);
            }
        });
    }
    /**
     * @功能：获取抽奖记录
     */
    public void doGetLotteryRecord(final OnResponseListener listener, long memId, int pageNo,int pageSize) {
        // Here pageNo precedes pageSize, as in the display methods.
        Call<DisplayResponse<ResultListModel.LotteryRecordResultListModel>> call = baseNetwork.getLotteryRecord(memId,pageNo,pageSize);
        call.enqueue(new Callback<DisplayResponse<ResultListModel.LotteryRecordResultListModel>>() {
            @Override
            public void onResponse(Call<DisplayResponse<ResultListModel.LotteryRecordResultListModel>> call, Response<DisplayResponse<ResultListModel.LotteryRecordResultListModel>> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_LOTTERY_RECORD);
            }

            @Override
            public void onFailure(Call<DisplayResponse<ResultListModel.LotteryRecordResultListModel>> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_LOTTERY_RECORD);
            }
        });
    }
    /**
     * @功能：删除抽奖记录
     */
    public void doDeleteLotteryRecord(final OnResponseListener listener, long memId, long memprId) {
        // memId precedes memprId. The result is tagged REQUEST_CODE_DELETE_LOTTERY_RECORD.
        Call<StringResponse> call = baseNetwork.deleteLotteryRecord(memId,memprId);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener,HttpConstants.REQUEST_CODE_DELETE_LOTTERY_RECORD);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_DELETE_LOTTERY_RECORD);
            }
        });
    }

    /**
     * @功能：获取我的红包接口
     */
    public void doGetMineEnvelope(final OnResponseListener listener, long memId, int pageNo, int pageSize){
        // The reply is EnvelopeDisplayResponse, a non-generic type, and pageNo precedes pageSize.
        Call<EnvelopeDisplayResponse> call = baseNetwork.getMineEnvelope(memId,pageNo,pageSize);
        call.enqueue(new Callback<EnvelopeDisplayResponse>() {
            @Override
            public void onResponse(Call<EnvelopeDisplayResponse> call, Response<EnvelopeDisplayResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_MINE_ENVELOPE);
            }

            @Override
            public void onFailure(Call<EnvelopeDisplayResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_MINE_ENVELOPE);
            }
        });
    }
    /**
     * @功能：获取红包页面接口
     */
    public void doGetEnvelopePage(final OnResponseListener listener, long memId){
        // Reuses the DynamicDetailResponse type of the dynamic detail requests; the request code
        // keeps the replies apart.
        Call<DynamicDetailResponse> call = baseNetwork.getEnvelopePage(memId);
        call.enqueue(new Callback<DynamicDetailResponse>() {
            @Override
            public void onResponse(Call<DynamicDetailResponse> call, Response<DynamicDetailResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_ENVELOPE_PAGE);
            }

            @Override
            public void onFailure(Call<DynamicDetailResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_ENVELOPE_PAGE);
            }
        });
    }
    /**
     * @功能：获取未读消息条数接口
     */
    public void doGetUnreadMessage(final OnResponseListener listener, long memberId){
        // Only memberId is sent. The IntegerResponse result reaches the listener after the usual
        // status check.
        Call<IntegerResponse> call = baseNetwork.getUnreadMessage(memberId);
        call.enqueue(new Callback<IntegerResponse>() {
            @Override
            public void onResponse(Call<IntegerResponse> call, Response<IntegerResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_UNREAD_MESSAGE);
            }

            @Override
            public void onFailure(Call<IntegerResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_UNREAD_MESSAGE);
            }
        });
    }

    /**
     * @功能：获取启动页图片接口
     */
    public void doGetSplashImage(final OnResponseListener listener){
        // No parameters are sent. The StringResponse result is tagged
        // REQUEST_CODE_GET_SPLASH_IMAGE.
        Call<StringResponse> call = baseNetwork.getSplashImage();
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_SPLASH_IMAGE);
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_SPLASH_IMAGE);
            }
        });
    }

    /**
     * @功能：获取首页信息接口
     */
    public void doGetHomeInfo(final OnResponseListener listener){
        // No parameters are sent. The HomeInfoResponse result goes through the shared handler.
        Call<HomeInfoResponse> call = baseNetwork.getHomeInfo();
        call.enqueue(new Callback<HomeInfoResponse>() {
            @Override
            public void onResponse(Call<HomeInfoResponse> call, Response<HomeInfoResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_HOME_INFO);
            }

            @Override
            public void onFailure(Call<HomeInfoResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_HOME_INFO);
            }
        });
    }

    /**
     * @功能：获取抽奖规则接口
     */
    public void doGetLotteryRule(final OnResponseListener listener){
        // No parameters are sent. The LotteryRuleResponse result is delivered under
        // REQUEST_CODE_GET_LOTTERY_RULE.
        Call<LotteryRuleResponse> call = baseNetwork.getLotteryRule();
        call.enqueue(new Callback<LotteryRuleResponse>() {
            @Override
            public void onResponse(Call<LotteryRuleResponse> call, Response<LotteryRuleResponse> response) {
                handleResponse(response, listener, HttpConstants.REQUEST_CODE_GET_LOTTERY_RULE);
            }

            @Override
            public void onFailure(Call<LotteryRuleResponse> call, Throwable t) {
                handleResponse(null, listener, HttpConstants.REQUEST_CODE_GET_LOTTERY_RULE);
            }
        });
    }
}
