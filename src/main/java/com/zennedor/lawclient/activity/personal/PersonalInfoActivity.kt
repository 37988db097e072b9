/*
 * Shows and edits the signed-in user's profile (avatar, nickname, sex, birthday) and links to
 * switching account, logging out and unregistering. initView reads a launch extra that can turn
 * the screen into a required profile-completion step. initData fills the views from
 * MyApp.instance.userBean, registers the result handler and sends every clickable view to
 * onClickView. Each edit writes into the shared requestParam map and then calls changeUserInfo,
 * which posts the map to the server. uploadImg tracks the avatar URL across activity results and
 * uploads.
 */
package com.zennedor.lawclient.activity.personal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.picker.PickerUtils
import com.zennedor.baselib.utils.DateUtils
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.SelectUtils
import com.zennedor.baselib.utils.SharePreUser
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.activity.OneKeyLoginActivity
import com.zennedor.lawclient.activity.v3.ChangeHeadImageActivity
import com.zennedor.lawclient.activity.v3.UnregUserActivity
import com.zennedor.lawclient.bean.UserBean
import com.zennedor.lawclient.databinding.ActivityPersonalInfoBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.utils.AppUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements IClickListener so the views registered in initData route their taps to onClickView.
 */
class PersonalInfoActivity : BaseActivity<ActivityPersonalInfoBinding>(ActivityPersonalInfoBinding::inflate),
    IClickListener {
    /**
     * Current avatar URL. It starts from the cached user, is replaced by result code 101 or a
     * finished upload, and is handed to ChangeHeadImageActivity under "head".
     */
    private var uploadImg = ""
    /**
     * Entries stay between edits, so a later request re-sends earlier sex or birthday values; only
     * uploadFile clears the map.
     */
    private val requestParam = HashMap<String, String>()

    /**
     * Only forwards to the base class; the per-view handling lives in onClickView.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun initView() {
        AppUtils.initOssInfo()
        // Only the value "autoadd" changes the UI. It shows the home button and makes back
        // INVISIBLE, which doOnBackPressed then checks; a missing or other value keeps the normal
        // layout.
        intent?.extras?.getString("form", "")?.let {
            if ("autoadd" == it) {
                binding?.btnHome?.visibility = View.VISIBLE
                binding?.titleView?.btnBack?.visibility = View.INVISIBLE
                ToastUtils.showShort("请先完善个人信息")
            }
        }
    }

    override fun initData() {
        // If no user is cached, the views keep their layout defaults. Sex "1" shows male and "0"
        // female; any other value leaves tvSex untouched.
        MyApp.instance.userBean?.let {
            uploadImg = it.headImg ?: ""
            ImageLoader.showImage(this, it.headImg, R.mipmap.icon_touxiang, binding?.imgHead)

            binding?.tvNickName?.text = it.nickname
            if (it.sex == "1") {
                binding?.tvSex?.text = "男"
            } else if (it.sex == "0") {
                binding?.tvSex?.text = "女"
            }

            binding?.tvBirth?.text = it.birthday
        }

        // Code 101 comes from the avatar editor with "url", and 100 from the name editor with
        // "content"; other codes are ignored.
        initRegisterForResult { it ->
            when (it?.resultCode) {
                101 -> {
                    it.data?.extras?.let {
                        uploadImg = it.getString("url", "")

                        ImageLoader.showImage(this, uploadImg, binding?.imgHead)
                    }
                }
                100 -> {
                    val content = it.data?.extras?.getString("content") ?: ""
                    binding?.tvNickName?.let {
                        it.text = content
                    }

                    // An empty nickname still updates the label but sends no request.
                    if (!TextUtils.isEmpty(content)) {
                        requestParam["nickname"] = content
                        changeUserInfo()
                    }
                }
            }
        }

        binding?.imgHead?.setOnClickListener(this)
        binding?.clNickname?.setOnClickListener(this)
        binding?.clSex?.setOnClickListener(this)
        binding?.clBirth?.setOnClickListener(this)
        binding?.clChangeUser?.setOnClickListener(this)
        binding?.clLogout?.setOnClickListener(this)
        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.btnHome?.setOnClickListener(this)
        binding?.clUnregUser?.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.imgHead -> {
                val bundle = Bundle()
                bundle.putString("head", uploadImg)
                val intent = Intent(this, ChangeHeadImageActivity::class.java)
                intent.putExtras(bundle)
                // Opens the avatar editor with the current URL; its result returns through code
                // 101.
                startActivityToResult(ChangeHeadImageActivity::class.java, bundle)

            }
            R.id.clNickname -> {
                val bundle = Bundle()
                val userBean: UserBean? = MyApp.instance.userBean
                bundle.putString("nickname", userBean?.nickname)
                // The name editor is prefilled with the cached nickname and answers with code 100.
                startActivityToResult(ChangeNameActivity::class.java, bundle)
            }
            R.id.clSex -> {
                binding?.clRoot?.let {
                    // The picked label maps back to the server code: "男" becomes "1", "女" becomes
                    // "0". A null pick blanks the label but keeps any earlier sex entry.
                    SelectUtils.showSingle(this, it, arrayListOf("男", "女"), object :
                        OnCallback<String> {
                        override fun callback(t: String?) {
                            binding?.tvSex?.text = t ?: ""

                            if (t == "男") {
                                requestParam["sex"] = "1"
                            } else if (t == "女") {
                                requestParam["sex"] = "0"
                            }

                            changeUserInfo()
                        }
                    })
                }
            }
            R.id.clBirth -> {

                // The same DateUtils.toYMD result feeds both label and request, so the shown and
                // sent birthday match.
                PickerUtils.getInstance(this).showTimePickerView { date, v -> //选中事件回调
                    binding?.tvBirth?.text = DateUtils.toYMD(date?.time)

                    requestParam["birthday"] = DateUtils.toYMD(date?.time)

                    changeUserInfo()
                }
            }
            R.id.clChangeUser -> {
                startActivity(ChangeAccountActivity::class.java)
            }
            R.id.clLogout -> {
                // Only a dialog result of 1 logs out. It removes the push alias and tags (1001 and
                // 1000 are their sequence arguments), logs out of both NIM layers, wipes stored
                // user prefs, then closes this screen and opens one-key login.
                CustomDialog.showAlert(this, "确定退出登录？", 2, object : OnCallback<Int> {
                    override fun callback(t: Int?) {
                        if (t == 1) {
                            JPushInterface.deleteAlias(this@PersonalInfoActivity, 1001)
                            JPushInterface.cleanTags(this@PersonalInfoActivity, 1000)
                            NimUIKit.logout()
                            NIMClient.getService(AuthService::class.java).logout()
                            SharePreUser.clearAll()
                            finish()
                            startActivity(OneKeyLoginActivity::class.java)
                        }
                    }
                })

            }
            R.id.btnHome -> {
                finish()
            }
            R.id.clUnregUser -> {
                //注销账号
                startActivity(UnregUserActivity::class.java)
            }
        }
    }

    private fun changeUserInfo(){
        // When not logged in nothing is sent, though the label has already changed.
        if (!AppUtils.isLogin()) return
        // The nickname is taken from the label on every call, so each request carries the
        // displayed name, even the avatar-only one.
        requestParam["nickname"] = binding?.tvNickName?.text.toString()
        HttpRequest.send(
            HttpManager.request(requestParam).changeUserInfo(requestParam),
            object : BaseObservableSubscriber<ResultBean<Any?>>() {
                override fun onSuccess(t: ResultBean<Any?>) {
                    // A rejected update shows the server message. A successful one is silent and
                    // leaves the cached userBean as it was.
                    if (!t.isSuccess) {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    private fun logout() {
        // Sends the logout request and ignores both outcomes.
        HttpRequest.send(HttpManager.request().logout(), object : BaseObservableSubscriber<ResultBean<Any?>>() {
            override fun onSuccess(t: ResultBean<Any?>) {

            }

            override fun onFailed(msg: String?) {
            }

        })
    }

    private fun uploadFile(files: String?) {
        // The loading dialog is dismissed in both the success and the failure callback.
        showLoading()
        OssUtils.get()
            .uploadFile(files, object : OssCallbackListener<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // Moves to the main dispatcher before dismissing the dialog and changing views
                    // and shared fields.
                    GlobalScope.launch(Dispatchers.Main) {
                        dismissDialog()

                        // The avatar URL is the fixed upload prefix plus the uploaded object's
                        // key.
                        uploadImg = "https://uploads.example/" + request?.objectKey

                        // Clearing first means this request carries only headImg plus the nickname
                        // that changeUserInfo adds.
                        requestParam.clear()
                        requestParam["headImg"] = "https://uploads.example/" + request?.objectKey

                        changeUserInfo()
                    }
                }

                override fun onProgress(currentSize: Int?) {
                }

                override fun onFailure(request: PutObjectRequest?,
                                       clientExcepion: ClientException?, serviceException: ServiceException?) {
                    dismissDialog()
                    ToastUtils.showShort("上传失败")
                }
            })
    }

    /**
     * 完善信息界面，禁止物理返回键
     */
    override fun doOnBackPressed() {
        // In the shown code, back becomes INVISIBLE only in "autoadd" mode; there the hardware
        // back press is swallowed and the home button is the way out.
        if (binding?.titleView?.btnBack?.visibility == View.INVISIBLE) {
            //do nothing！
        } else {
            super.doOnBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Repeats the 101 handling from initData for results delivered through onActivityResult.
        if (resultCode == 101 && data != null) {
            data.extras?.let {
                uploadImg = it.getString("url", "")
                ImageLoader.showImage(this, uploadImg, binding?.imgHead)
            }
        }
    }

    /**
     * Names the layout resource for this screen.
     */
    override fun layoutID(): Int {
        return R.layout.activity_personal_info
    }
}
