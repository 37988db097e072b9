/*
 * Chat-panel action that lets the user pick one file with the system picker and sends it as a file
 * message in the current session. onClick checks permissions in a fixed order. On Android versions
 * above Q it first needs all-files access and opens the settings screen if that is missing. It
 * then needs phone-state permission, and chooseFile checks the file permission before it launches
 * the picker. Each missing permission is requested and ends the click, so the user must tap again.
 * The picked file comes back through onActivityResult, which turns the Uri into a path and builds
 * the message.
 */
package com.zennedor.lawclient.nim.action;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.zennedor.baselib.utils.PermissionUtils;
import com.zennedor.baselib.utils.ToastUtils;
import com.zennedor.lawclient.MyApp;
import com.zennedor.lawclient.R;
import com.zennedor.lawclient.utils.FileUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * 选择文件
 */
public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.icon_nim_scwj, R.string.nim_panel_file);
    }

    @Override
    public void onClick() {
        //判断是否需要授予文件访问权限
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.Q) {
            // Only this branch sends the user to system settings; the method returns right after,
            // so the picker never opens on the same tap.
            if (!Environment.isExternalStorageManager()) {
                //请求文件获取权限
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                getActivity().startActivity(intent);
                ToastUtils.INSTANCE.showShort("请先授予文件访问权限");
                return;
            }
        }

        if (!PermissionUtils.INSTANCE.isPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.INSTANCE.requestPermission(Manifest.permission.READ_PHONE_STATE);
            ToastUtils.INSTANCE.showShort("请先授予手机状态权限");
            return;
        }
        chooseFile();
    }

    private void chooseFile(){

        // The permission is checked against the application context, while the picker is started
        // from the activity.
        if (!PermissionUtils.INSTANCE.isPermission(MyApp.Companion.getInstance(), PermissionUtils.INSTANCE.getFilePermission())) {
            PermissionUtils.INSTANCE.requestPermission(PermissionUtils.INSTANCE.getFilePermission());
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//设置类型
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);  //是否允许多选
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // onActivityResult below matches on 3, the same local code given here.
            getActivity().startActivityForResult(intent, makeRequestCode(3));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode ==3) {
            Uri uri = data.getData();
            if (uri != null) {
                // Content URIs that FileUtils cannot map to a path come back empty, which the next
                // check turns into a toast.
                String filePath = FileUtils.getPath(getActivity(), uri);
                LogUtils.e("filePath="+filePath);
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.INSTANCE.showShort("文件路径获取失败");
                    return;
                }
                File file = new File(filePath);
                // A directory or a path with no file behind it fails this test and shows "文件不存在"
                // instead of sending.
                if (file.isFile()) {
                    LogUtils.e(file.length()+"");
                    // The file name shown to the receiver is taken from the last part of the
                    // resolved path by FileUtils.getName.
                    IMMessage message = MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, FileUtils.getName(filePath));
                    sendMessage(message);
                }else {
                    ToastUtils.INSTANCE.showShort("文件不存在");
                }
            }

        }
    }
}
