/*
 * Shows UploadBean photos, each loaded by Glide from its name, in square item_add_photo cells,
 * optionally followed by a camera cell for adding another. getItemCount decides from tag and the
 * list size whether that extra cell exists, and onBindViewHolder recognises it as the position
 * equal to the list size. Taps on a cell or its delete icon go to the OnPhotoChangeListener with
 * the position; the adapter keeps the caller's list reference, not a copy.
 */
package com.telvinix.chronic.disease.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;

import java.util.ArrayList;

public class RecyclerImgAdapter extends RecyclerView.Adapter<RecyclerImgAdapter.PhotoViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<UploadBean> photoPaths;
    /**
     * Tag 2 also offers the camera cell, but only while the list is empty; any value other than 1
     * or 2 shows just the photos.
     */
    private int tag=1;//0  查看   1 添加

    public RecyclerImgAdapter(Context context, ArrayList<UploadBean> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }
    public RecyclerImgAdapter(Context context, ArrayList<UploadBean> photoPaths,int tag) {
        this.photoPaths = photoPaths;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.tag=tag;
    }
    /**
     * May stay null; both click handlers check it before calling.
     */
    private OnPhotoChangeListener onPhotoChangeListener = null;

    public void setOnPhotoChangeListener(OnPhotoChangeListener onPhotoChangeListener) {
        this.onPhotoChangeListener = onPhotoChangeListener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_photo, parent, false);  //item_add_photo展示的是图片的ui
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() { //用于点击选择照片
            @Override
            public void onClick(View v) {
                if (null != onPhotoChangeListener) {
                    onPhotoChangeListener.onSelector(position);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() { //删除图片
            @Override
            public void onClick(View v) {
                if (null != onPhotoChangeListener) {
                    onPhotoChangeListener.onDelete(position);
                }
            }
        });
        // With 3 photos and tag 1 there are 4 cells, and position 3 is the camera cell, which has
        // no delete icon.
        if (position == photoPaths.size()){
            holder.ivPhoto.setImageResource(R.mipmap.click_photo);  //设置最后一个相机的图片
            holder.ivDelete.setVisibility(View.GONE);
        }else{
            Glide.with(mContext).load(photoPaths.get(position).getName()).into(holder.ivPhoto); //展示选择的图片
            holder.ivDelete.setVisibility(View.VISIBLE);
            if (photoPaths.get(position).getIsVisibleDelete()==1||tag==0){
                holder.ivDelete.setVisibility(View.GONE); //不可删除或仅查看时不显示删除icon
            }
        }

        // Cell side is a quarter of the screen width less 120, e.g. a width of 1080 gives (1080 -
        // 120) / 4 = 240.
        int ivWidth =(ScreenUtil.getInstance(this.mContext).getScreenWidth()-120)/4;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ivWidth,ivWidth);
        holder.rl_photo.setLayoutParams(params); //image 的样式
    }

    @Override
    public int getItemCount() {  //判断是否加载相机
        // Tag 1 adds the camera cell while fewer than 8 photos are held, so 7 photos give 8 cells
        // and 8 photos also give 8.
        if (tag==1&&photoPaths.size() >= 0 && photoPaths.size() < 8)
            return photoPaths.size() + 1;
        else if (tag==2&&photoPaths.size() >= 0 && photoPaths.size() < 1)  //只能传一张
            return photoPaths.size() + 1;
        else
            return photoPaths.size();
    }
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto,ivDelete;
        private RelativeLayout rl_photo;
        PhotoViewHolder(View itemView) {
            super(itemView);
            this.rl_photo=itemView.findViewById(R.id.rl_photo);
            this.ivPhoto = itemView.findViewById(R.id.iv_add_photo);
            this.ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
    /**
     * onSelector fires for a tap on a photo or the camera cell, onDelete for the delete icon; both
     * take the position from the last bind.
     */
    public interface OnPhotoChangeListener {
        void onSelector(int position);
        void onDelete(int position);
    }
}
