/*
 * Shows a form that creates or edits a service object, either an individual (phone, name, ID card
 * number) or an enterprise (phone, industry, legal person, company name, business-licence image).
 * initView picks add or edit mode from the intent extras and fills the form, and initData wires
 * the listeners. On submit, the matching submit method checks the inputs and fills the shared
 * requestParam map. The person path calls addObjServer directly. The enterprise path goes through
 * uploadFile first, which adds a "business" URL to the same map. The screen closes with RESULT_OK
 * only after the server reports success.
 */
package com.zennedor.lawclient.activity.server

import android.app.Activity
import android.view.View
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.ScreenUtils
import com.zennedor.baselib.bean.ResultBean
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.callback.OssCallbackListener
import com.zennedor.baselib.http.BaseObservableSubscriber
import com.zennedor.baselib.http.HttpRequest
import com.zennedor.baselib.utils.IDCard
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.OssUtils
import com.zennedor.baselib.utils.PermissionUtils
import com.zennedor.baselib.utils.RegexUtils
import com.zennedor.baselib.utils.ToastUtils
import com.zennedor.lawclient.MyApp
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.BaseActivity
import com.zennedor.lawclient.bean.CateBean
import com.zennedor.lawclient.bean.ServerObjBean
import com.zennedor.lawclient.databinding.ActivityServerObjAddBinding
import com.zennedor.lawclient.http.HttpManager
import com.zennedor.lawclient.popup.PopupJobType
import com.zennedor.lawclient.utils.AppUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ServerObjAddActivity() : BaseActivity<ActivityServerObjAddBinding>({ ActivityServerObjAddBinding.inflate(it)}),
    IClickListener {
    // Built in initView and given its callback in initData. getCateList fills and shows it each
    // time the industry field is tapped.
    var popupJobType: PopupJobType? = null
    private var type: Int = 0//0自然人1法人
    // When non-null, the screen is in edit mode and its id is sent back, so the server updates
    // that record instead of creating a new one.
    private var serverObj: ServerObjBean? = null
    override fun initView() {
        // Called at startup so the upload settings are in place before uploadFile can run.
        AppUtils.initOssInfo()
        // The popup height is half the app screen height, e.g. 1000 px for a 2000 px screen.
        popupJobType = PopupJobType(
            this, 0, (ScreenUtils.getAppScreenHeight() * 0.5).toInt()
        )

        intent.extras?.apply {
            // A missing "data" extra casts to null, which leaves the screen in add mode.
            serverObj = getSerializable("data") as ServerObjBean?
        }

        serverObj?.let {
            binding?.titleView?.tvTitle?.text = "修改对象"
            // In edit mode the type radios are disabled, so the type chosen below cannot change
            // afterwards.
            binding?.rbType?.isEnabled = false
            binding?.rbPerson?.isEnabled = false
            binding?.rbCompany?.isEnabled = false

            // Any type other than "individual" is treated as an enterprise.
            if ("individual" == it.type) {
                type = 0
                binding?.rbType?.check(R.id.rbPerson)
                binding?.linPerson?.visibility = View.VISIBLE
                binding?.linCompany?.visibility = View.GONE
                binding?.editTel?.setText(it.linkPhone)
                binding?.editName?.setText(it.nickname)
                binding?.editCardNo?.setText(it.idno)
            } else {
                type = 1
                binding?.rbType?.check(R.id.rbCompany)
                binding?.linPerson?.visibility = View.GONE
                binding?.linCompany?.visibility = View.VISIBLE
                binding?.editTel?.setText(it.linkPhone)
                binding?.editJobType?.setText(it.industry)
                binding?.editLegalName?.setText(it.legalPerson)
                binding?.editCompanyName?.setText(it.nickname)
                // A stored licence is a remote URL, so submitting unchanged skips the upload in
                // uploadFile.
                companyPic = it.business ?: ""
                ImageLoader.showImage(
                    this,
                    it.business,
                    R.mipmap.icon_shangchuan,
                    binding?.imgBusiness
                )
            }
        }

        // When the caller sets "form" to "autoadd", the back button is hidden, and doOnBackPressed
        // then blocks leaving without submitting.
        val from = intent?.extras?.getString("form", "")
        if ("autoadd" == from) {
            binding?.titleView?.btnBack?.visibility = View.INVISIBLE
            ToastUtils.showShort("请添加服务对象")
        }

        // The account phone is prefilled only when the title still reads the add title, which the
        // edit branch above replaces.
        val title = binding?.titleView?.tvTitle?.text.toString()
        if ("添加对象" == title) {
            MyApp.instance.userBean?.apply {
                binding?.editTel?.setText(account)
            }
        }
    }

    override fun initData() {

        // Keeps type in step with the visible section, so onClickView submits the form the user
        // actually sees.
        binding?.rbType?.setOnCheckedChangeListener { radioGroup, radioButton ->
            when (radioButton) {
                R.id.rbPerson -> {
                    type = 0
                    binding?.linPerson?.visibility = View.VISIBLE
                    binding?.linCompany?.visibility = View.GONE
                }
                R.id.rbCompany -> {
                    type = 1
                    binding?.linPerson?.visibility = View.GONE
                    binding?.linCompany?.visibility = View.VISIBLE
                }
            }
        }

        binding?.btnSubmit?.setOnClickListener(this)
        binding?.imgBusiness?.setOnClickListener(this)
        binding?.titleView?.btnBack?.setOnClickListener(this)
        binding?.editJobType?.setOnClickListener(this)

        // Only the chosen category's name is kept, as the industry text.
        popupJobType?.setOnCallback(object : OnCallback<CateBean> {
            override fun callback(t: CateBean?) {
                t?.let {
                    binding?.editJobType?.setText(it.name)
                }
            }
        })
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.btnSubmit -> {
                // Routes on type, not on the selected radio id.
                if (type == 1) {
                    submitCompany()
                } else {
                    submitPerson()
                }
            }
            R.id.imgBusiness -> {
                // Without camera permission, it only requests permission and returns, so the user
                // must tap again after granting it.
                if (!PermissionUtils.isPermission(
                        this, *PermissionUtils.getCameraPermission()
                    )
                ) {
                    PermissionUtils.requestPermission(*PermissionUtils.getCameraPermission())
                    return
                }
                ImageSelector.selectSingle(this, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.let {
                            if (it.isNotEmpty()) {
                                // Stores the local compressed path, which sends uploadFile into
                                // its upload branch at submit time.
                                companyPic = it[0].compressPath
                                ImageLoader.showImage(
                                    this@ServerObjAddActivity, companyPic, binding?.imgBusiness
                                )
                            }
                        }
                    }

                    override fun onCancel() {

                    }
                })
            }
            R.id.btnBack -> {
                finish()
            }
            R.id.editJobType -> {
                getCateList()
            }
        }
    }

    // Fetches the industry categories on every tap. The popup opens only on a successful result
    // with non-null data, and any failure shows a toast instead.
    private fun getCateList() {
        val map = hashMapOf<String, String>()
        map["type"] = "行业类型"
        HttpRequest.send(HttpManager.request(map).getCateList(map),
            object : BaseObservableSubscriber<ResultBean<List<CateBean>>>(this@ServerObjAddActivity) {
                override fun onSuccess(t: ResultBean<List<CateBean>>) {
                    if (t.isSuccess) {
                        t.data?.let {
                            popupJobType?.updateData(it)
                            popupJobType?.showPopupWindow()
                        }
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }

            })
    }


    /**
     * 提交个人信息
     */
    private fun submitPerson() {
        val tel = binding?.editTel?.text.toString().trim()
        val name = binding?.editName?.text.toString().trim()
        val cardNo = binding?.editCardNo?.text.toString().trim()

        if (tel.isEmpty()) {
            ToastUtils.showShort("请输入联系电话")
            return
        }
        if (!RegexUtils.isPhone(tel)) {
            ToastUtils.showShort("请输入正确的电话号码")
            return
        }
        if (name.isEmpty()) {
            ToastUtils.showShort("请输入真实姓名")
            return
        }
        if (cardNo.isEmpty()) {
            ToastUtils.showShort("请输入身份证号")
            return
        }
        if (!IDCard.IDCardValidate(cardNo)) {
            ToastUtils.showShort("请输入正确的身份证号")
            return
        }

        // Cleared first so keys left from an earlier attempt, such as enterprise fields or
        // "business", are not sent with a person.
        requestParam.clear()
        requestParam["linkPhone"] = tel
        requestParam["nickname"] = name
        requestParam["idno"] = cardNo
        requestParam["type"] = "individual"

        // Adds the id only in edit mode. A null id is sent as an empty string.
        serverObj?.let {
            requestParam["id"] = it.id ?: ""
        }
        addObjServer()
    }

    /**
     * 提交公司的信息
     */
    private fun submitCompany() {
        val tel = binding?.editTel?.text.toString().trim()
        val jobType = binding?.editJobType?.text.toString().trim()
        val legalName = binding?.editLegalName?.text.toString().trim()
        val companyName = binding?.editCompanyName?.text.toString().trim()

        if (tel.isEmpty()) {
            ToastUtils.showShort("请输入联系电话")
            return
        }
        if (!RegexUtils.isPhone(tel)) {
            ToastUtils.showShort("请输入正确的电话号码")
            return
        }
        if (jobType.isEmpty()) {
            ToastUtils.showShort("请输入行业类型")
            return
        }
        if (legalName.isEmpty()) {
            ToastUtils.showShort("请输入法人姓名")
            return
        }
        if (companyName.isEmpty()) {
            ToastUtils.showShort("请输入企业名称")
            return
        }
        // Enterprise submission requires a licence image, either a stored URL or a newly picked
        // local path.
        if (companyPic.isEmpty()) {
            ToastUtils.showShort("请上传营业执照")
            return
        }
        requestParam.clear()
        requestParam["linkPhone"] = tel
        requestParam["industry"] = jobType
        requestParam["legalPerson"] = legalName
        requestParam["nickname"] = companyName
        requestParam["type"] = "enterprise"
        serverObj?.let {
            requestParam["id"] = it.id ?: ""
        }
        if (companyPic.isEmpty()) {
            ToastUtils.showShort("请上传营业执照")
            return
        }
        // The request is sent from inside uploadFile, only after the licence URL has been added to
        // requestParam.
        uploadFile(companyPic)
    }

    // Shared between the submit methods, uploadFile and addObjServer. addObjServer sends whatever
    // the map holds when it is called.
    val requestParam = hashMapOf<String, String>()
    // Sends requestParam to the server. Only on success does it set RESULT_OK and finish.
    // Otherwise the screen stays open so the user can retry.
    fun addObjServer() {
        HttpRequest.send(HttpManager.request(requestParam).addObjServer(requestParam),
            object : BaseObservableSubscriber<ResultBean<Any?>>(this@ServerObjAddActivity) {
                override fun onSuccess(t: ResultBean<Any?>) {
                    if (t.isSuccess) {
                        ToastUtils.showShort("添加成功")
                        // The same success toast is shown whether a record was added or edited.
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        ToastUtils.showShort(t.message)
                    }
                }

                override fun onFailed(msg: String?) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    // Holds either a remote URL (from edit mode) or a local file path (after picking). uploadFile
    // checks its prefix to decide what to do.
    private var companyPic = ""

    /**
     * 异步上传文件
     * files 文件路径
     */
    private fun uploadFile(files: String) {
        // A value starting with "http" is already remote, so it is stored as-is and no upload
        // happens.
        if (files.startsWith("http")) {
            requestParam["business"] = files
            addObjServer()
            return
        }

        // The loading dialog is dismissed in both upload callbacks. On failure nothing is sent,
        // and the user can submit again.
        showLoading()
        OssUtils.get().uploadFile(files, object : OssCallbackListener<PutObjectRequest, PutObjectResult> {
            override fun onProgress(progress: Int?) {}
            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) {
                dismissDialog()
                ToastUtils.showShort("上传失败")
            }

            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                GlobalScope.launch (Dispatchers.Main){
                    dismissDialog()
                    // The licence URL is built from the uploaded object's key, and addObjServer
                    // then sends it under "business".
                    val uriPath = "https://files.example/" + request?.objectKey
                    requestParam["business"] = uriPath

                   runOnUiThread {
                       addObjServer()
                   }
                }
            }
        })
    }

    // While the back button is hidden (the "autoadd" case), the system back press is ignored.
    override fun doOnBackPressed() {
        if (binding?.titleView?.btnBack?.visibility == View.INVISIBLE) return
        super.doOnBackPressed()
    }

    override fun layoutID(): Int {
        return R.layout.activity_server_obj_add
    }
}
