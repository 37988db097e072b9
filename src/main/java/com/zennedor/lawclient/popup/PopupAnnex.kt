/*
 * Shows a bottom sheet that lists attachments; each row can be previewed, shared as a local file,
 * or downloaded after a confirmation. Callers pass rows through updateData, which refills the
 * single annexList that the adapter was built on. The row binder reads that list both while
 * binding and later inside its click handlers. init() looks up views, so the content view must
 * exist first; this holds because the init block runs after the property initializers and before
 * either constructor body. A download runs through nested callbacks: a confirm alert, a loading
 * dialog, the download itself, then an offer to open the file manager.
 */
package com.zennedor.lawclient.popup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.custom.CustomDialog
import com.zennedor.baselib.utils.AnimUtils
import com.zennedor.baselib.utils.DownloadUtils
import com.zennedor.baselib.utils.FileUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.activity.FileManagerActivity
import com.zennedor.lawclient.activity.FilePreviewActivity
import com.zennedor.lawclient.bean.AnnexBean
import com.zennedor.lawclient.nim.activity.file.FileIcons
import com.zennedor.lawclient.utils.FileShareUtils

import razerdp.basepopup.BasePopupWindow

class PopupAnnex : BasePopupWindow {
    /**
     * Kept as one instance for the popup's whole life. updateData changes its contents rather than
     * replacing it, because the adapter was created with this same object.
     */
    var annexList = ArrayList<AnnexBean>()
    private var annexAdapter: BaseAdapter<AnnexBean>? = null

    /**
     * A null list leaves the current rows untouched, while an empty list clears them all before
     * the adapter is told to refresh.
     */
    fun updateData(list: List<AnnexBean>?) {
        if (list != null) {
            annexList.clear()
            annexList.addAll(list)
            if (annexAdapter != null) {
                annexAdapter!!.notifyDataSetChanged()
            }
        }
    }

    init { setContentView(onCreateContentView()) } // BasePopup 3 takes its content view here

    constructor(context: Activity) : super(context) {
        // Back press closes the popup but taps outside it do not, and the popup sits at the bottom
        // of the screen.
        setBackPressEnable(true)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    /**
     * h caps the popup's height; the remaining setup matches the Activity constructor.
     */
    constructor(context: Context, w: Int, h: Int) : super(context) {
        setMaxHeight(h)
        setBackPressEnable(true)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        init()
    }


    override fun onCreateShowAnimation(): Animation {
        // Show and dismiss call the same helper with the two position arguments swapped, and both
        // pass 500 as the last argument.
        return AnimUtils.getTranslateVerticalAnimation(1f, 0f, 500)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimUtils.getTranslateVerticalAnimation(0f, 1f, 500)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_annex)
    }

    private fun init() {
        val rvContent: RecyclerView = findViewById(R.id.rvList)
        val linClose = findViewById<LinearLayout>(R.id.linClose)
        rvContent.layoutManager = LinearLayoutManager(context)
        annexAdapter = BaseAdapter<AnnexBean>(annexList, R.layout.view_annex_list)
        annexAdapter?.setOnBindViewListener(object : OnBindViewListener {
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val viewName: TextView = viewHolder.getCurrentView(R.id.tvFileName) as TextView
                val viewSize: TextView = viewHolder.getCurrentView(R.id.tvFileSize) as TextView
                // The cast to a nullable ImageView lets a row layout without imgCover still bind;
                // the icon step is then skipped.
                val imgFile: ImageView? =
                    viewHolder.getCurrentView(R.id.imgCover) as ImageView?
                val bean = annexList[position]
                // A null name or size is shown as empty text.
                viewName.text = bean.nickname ?: ""
                viewSize.text = bean.size ?: ""
                // The icon is chosen from the attachment's address, not from its displayed name.
                val suffixRst = FileIcons.smallIcon(bean.address)
                imgFile?.setImageResource(suffixRst)
                // These listeners capture the bound position and look annexList up again when
                // tapped, so they act on whatever row sits at that index at click time.
                viewHolder.setOnClickListener(R.id.btnShare, object : IClickListener {
                    override fun onClickView(view: View?) {
                        // Sharing builds the file from the nickname alone through
                        // FileUtils.getEnclosureFile; nothing is downloaded at this step.
                        val file = FileUtils.getEnclosureFile(annexList[position].nickname ?: "")
                        FileShareUtils.shearFile(context, file)
                    }
                })
                viewHolder.setOnClickListener(R.id.btnDown, object : IClickListener {
                    override fun onClickView(view: View?) {
                        // The confirm alert is shown on the top activity. A result of 1 counts as
                        // confirmation, and null or any other value does nothing.
                        CustomDialog.showAlert(ActivityUtils.getTopActivity(), "确认开始下载？", 2, object :
                            OnCallback<Int?> {
                            override fun callback(t: Int?) {
                                if (t != null && t == 1) {
                                    val loadingDialog = CustomDialog.showLoading(
                                        ActivityUtils.getTopActivity()
                                    )
                                    loadingDialog?.show()
                                    // The loading dialog is dismissed in the download callback
                                    // whatever the result. A non-empty string counts as success,
                                    // while null or empty ends silently with no message.
                                    DownloadUtils.download(
                                        annexList[position].address,
                                        annexList[position].nickname ?: "",
                                        object : OnCallback<String?> {
                                            override fun callback(t: String?) {
                                                loadingDialog?.dismiss()
                                                if (!TextUtils.isEmpty(t)) {
                                                    // This follow-up alert uses the popup's context
                                                    // rather than the top activity, and again only a
                                                    // result of 1 leads to any action.
                                                    CustomDialog.showAlert(
                                                        context,
                                                        "下载成功是否打开对应文件夹？",
                                                        2,
                                                        object : OnCallback<Int?> {
                                                            override fun callback(t: Int?) {
                                                                if (t != null && t == 1) {
                                                                    // Opens the file manager screen with no extras.
                                                                    val intent = Intent(
                                                                        context,
                                                                        FileManagerActivity::class.java
                                                                    )
                                                                    context.startActivity(intent)
                                                                }
                                                            }
                                                        })
                                                }
                                            }
                                        })
                                }
                            }
                        })
                    }
                })
                // Tapping the row body opens the preview screen with the address under "url" and
                // the nickname under "name"; a null nickname is passed through as null.
                viewHolder.setOnClickListener(R.id.clContent, object : IClickListener {
                    override fun onClickView(view: View?) {
                        val bundle = Bundle()
                        bundle.putString("url", annexList[position].address)
                        bundle.putString("name", annexList[position].nickname)
                        val intent =
                            Intent(context, FilePreviewActivity::class.java)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                })
            }
        })
        rvContent.adapter = annexAdapter
        // The close row dismisses through the same dismiss animation as a back press.
        linClose.setOnClickListener { dismiss() }
    }

}
