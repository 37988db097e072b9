/*
 * Lists every regular file under the attachment cache directory, scanned recursively, showing each
 * file's icon, name and readable size, and lets the user share a file by its absolute path. The
 * scan appends AnnexBean entries to listData, and the adapter wraps that same list, so rows come
 * straight from it. Pull-to-refresh and load-more are both switched off, so the list is built only
 * by the scan.
 */
package com.zennedor.lawclient.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennedor.baselib.adapter.BaseAdapter
import com.zennedor.baselib.adapter.BaseViewHolder
import com.zennedor.baselib.callback.IClickListener
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.custom.TitleView
import com.zennedor.baselib.utils.FileUtils
import com.zennedor.lawclient.R
import com.zennedor.lawclient.bean.AnnexBean
import com.zennedor.lawclient.databinding.ActivityManageFileToolsBinding
import com.zennedor.lawclient.nim.activity.file.FileIcons
import com.zennedor.lawclient.utils.FileShareUtils

import java.io.File

/**
 * 文件管理
 */
class FileManagerActivity : BaseActivity<ActivityManageFileToolsBinding>({ActivityManageFileToolsBinding.inflate(it)}),IClickListener{

    // The scan writes into this instance and the adapter reads the same instance, so nothing is
    // copied between them.
    var listData = ArrayList<AnnexBean>()
    private lateinit var adapter: BaseAdapter<AnnexBean>

    override fun layoutID(): Int {
        return R.layout.activity_manage_file_tools
    }

    override fun initView() {
        binding?.titleBar?.tvTitle?.text = "文件管理"
        binding?.refresh?.setEnableRefresh(false)
        binding?.refresh?.setEnableLoadMore(false)

        // Subfolders do not appear as rows; their files are added to the same flat list.
        getDownFile(FileUtils.EnclosureCacheDir)
    }

    override fun initData() {
        binding?.titleBar?.btnBack?.setOnClickListener(this)
        binding?.rvWorkList?.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(listData,R.layout.item_layout_file_list)
        adapter.setShowEmptyView(false)
        binding?.rvWorkList?.adapter = adapter
        adapter.setOnBindViewListener(object : OnBindViewListener{
            override fun onItemViewBinding(viewHolder: BaseViewHolder, position: Int) {
                val model = listData[position]
                if (model != null){
                    viewHolder.getCurrentView<ImageView>(R.id.ivFileIcon)?.setImageResource(FileIcons.smallIcon(model.nickname))
                    viewHolder.setText(R.id.tvFileName,model.nickname ?:"")
                    viewHolder.setText(R.id.tvFileSize,model.size ?:"")
                }
                // The click handler reads listData at click time, using the position captured when
                // the row was bound.
                viewHolder.getCurrentView<TextView>(R.id.btnShare)?.setOnClickListener(object : IClickListener{
                    override fun onClickView(v: View?) {
                        val model = listData[position]
                        FileShareUtils.shearFile(this@FileManagerActivity,model?.address ?:"")
                    }
                })
            }

        })
    }

    override fun onClickView(v: View?) {
        when(v?.id){
            R.id.btnBack->finish()
        }
    }

    private fun getDownFile(filePath:String): MutableList<AnnexBean> {
        //        判断是文件夹还是文件
        val file = File(filePath)
        // listFiles returns null when the path is missing or is not a directory, so nothing is
        // added and execution falls through to finishRefresh.
        val files = file.listFiles()
        if (files != null) {
            if (files.isEmpty()) {
                // An empty folder returns early, so this call skips finishRefresh.
                return listData
            } else {
                for (file in files) {
                    if (file.isDirectory) {
                        // The returned list is ignored because each recursive call appends to
                        // listData itself.
                        getDownFile(file.absolutePath)
                    } else {
                        val model = AnnexBean()
                        model.nickname = file.name
                        model.size = com.zennedor.lawclient.utils.FileUtils.getReadableFileSize(file.length())
                        model.address = file.absolutePath
                        listData.add(model)
                    }
                }
            }
        }

        binding?.refresh?.finishRefresh()
        return listData
    }
}
