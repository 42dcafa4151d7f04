/*
 * Shows UploadBean photos, each loaded by Glide from its name, in square item_add_photo1 cells,
 * with a trailing camera cell only when tag is 1 and fewer than 8 photos are held.
 * onBindViewHolder treats the position equal to the list size as that camera cell and forwards
 * taps on a photo or its delete icon to the OnPhotoChangeListener by position.
 * NoticeRecyclerViewImageAdapter uses it with tag 0 in a four-column grid, where only the photos
 * show, with no delete icons.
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

public class RecyclerImgAdapter1 extends RecyclerView.Adapter<RecyclerImgAdapter1.PhotoViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<UploadBean> photoPaths;
    /**
     * Only 1 adds the camera cell in getItemCount; any other value shows just the photos.
     */
    private int tag=1;//0  查看   1 添加

    public RecyclerImgAdapter1(Context context, ArrayList<UploadBean> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }
    public RecyclerImgAdapter1(Context context, ArrayList<UploadBean> photoPaths,int tag) {
        this.photoPaths = photoPaths;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.tag=tag;
    }
    private OnPhotoChangeListener onPhotoChangeListener = null;

    public void setOnPhotoChangeListener(OnPhotoChangeListener onPhotoChangeListener) {
        this.onPhotoChangeListener = onPhotoChangeListener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_photo1, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onPhotoChangeListener) {
                    onPhotoChangeListener.onSelector(position);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onPhotoChangeListener) {
                    onPhotoChangeListener.onDelete(position);
                }
            }
        });
        // This position exists only when getItemCount added the camera cell.
        if (position == photoPaths.size()){
            holder.ivPhoto.setImageResource(R.mipmap.click_photo);
            holder.ivDelete.setVisibility(View.GONE);
        }else{
            Glide.with(mContext).load(photoPaths.get(position).getName()).into(holder.ivPhoto);
            holder.ivDelete.setVisibility(View.VISIBLE);
            if (photoPaths.get(position).getIsVisibleDelete()==1||tag==0){
                holder.ivDelete.setVisibility(View.GONE); //不可删除或仅查看时不显示删除icon
            }
        }

        // Cell side is a quarter of the screen width less 120, e.g. a width of 1080 gives 240.
        int ivWidth =(ScreenUtil.getInstance(this.mContext).getScreenWidth()-120)/4;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ivWidth,ivWidth);
        // Positions from 4 on, the second row and later when four cells share a row, get a top
        // margin of 30; every cell gets 20 on the right.
        if (position>3){
            params.setMargins(0,30,20,0);
        }else{
            params.setMargins(0,0,20,0);
        }
        holder.rl_photo.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        if (tag==1&&photoPaths.size() >= 0 && photoPaths.size() < 8)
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
    public interface OnPhotoChangeListener {
        void onSelector(int position);
        void onDelete(int position);
    }
}
