package com.zennedor.baselib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennedor.baselib.R;
import com.zennedor.baselib.bean.OtherBean;
import com.zennedor.baselib.callback.OnCallback;
import com.zennedor.baselib.utils.ImageLoader;

import java.util.List;

/**
 * Grid of pictures of a width wid split into gridCount square cells. An empty entry is the add
 * cell (callback type 1); with showDel each picture has a delete badge (callback type 2 with its
 * position); with showNum the add cell shows how many of maxNum pictures are chosen.
 */
public class ImageListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final List<String> list;
    private int wid;
    private int gridCount = 3;
    private int maxNum = 9;
    private boolean showDel;
    private boolean showNum;
    private OnCallback<OtherBean> onCallback;

    public ImageListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public int getGridCount() {
        return gridCount;
    }

    public void setGridCount(int gridCount) {
        this.gridCount = gridCount;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void isShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public void isShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    public void setOnCallback(OnCallback<OtherBean> onCallback) {
        this.onCallback = onCallback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bl_view_image_list, parent, false);
        if (wid > 0) {
            int size = wid / gridCount;
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        String path = list.get(position);
        ImageView imgPic = holder.getCurrentView(R.id.imgPic);
        TextView tvAdd = holder.getCurrentView(R.id.tvAdd);
        TextView tvDel = holder.getCurrentView(R.id.tvDel);
        boolean isAdd = TextUtils.isEmpty(path);
        tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        tvDel.setVisibility(!isAdd && showDel ? View.VISIBLE : View.GONE);
        if (isAdd) {
            imgPic.setImageDrawable(null);
            int chosen = 0;
            for (String item : list) {
                if (!TextUtils.isEmpty(item)) chosen++;
            }
            tvAdd.setText(showNum ? "+\n" + chosen + "/" + maxNum : "+");
            holder.itemView.setOnClickListener(v -> {
                if (onCallback != null) onCallback.callback(new OtherBean(1, position));
            });
        } else {
            ImageLoader.INSTANCE.showImage(context, path, imgPic);
            holder.itemView.setOnClickListener(null);
            tvDel.setOnClickListener(v -> {
                if (onCallback != null) onCallback.callback(new OtherBean(2, holder.getLayoutPosition()));
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
