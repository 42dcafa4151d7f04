/*
 * Gets one image from the camera or the gallery and reports it as a local file path.
 * uploadHeadImage shows the choice, then requestOrRun checks the needed permission and either
 * opens the source at once or asks for the permission. The host activity's forwarded results
 * continue the flow: a granted permission opens the source, and a returned image goes to the
 * listener. The camera file is created before launch and kept in mCameraFile until its result
 * returns. setOnPhotoResult must be called before a result arrives, or the result is dropped.
 */
package com.telvinix.chronic.disease.util.takephoto.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选择一张图片，结果以本地文件路径通过 OnPhotoResult 返回。
 * 所在 Activity 需把 onActivityResult 和 onRequestPermissionsResult 转给它。
 * 拍照的输出文件放在 cache 目录，通过 FileProvider（authority 为 包名 + ".fileprovider"）交给相机。
 */
public class PhotoTaker {

    /**
     * The four codes are distinct so one host can route both permission and activity results here.
     * They must not clash with codes the host uses itself.
     */
    private static final int REQUEST_CAMERA = 3001;
    private static final int REQUEST_GALLERY = 3002;
    private static final int PERMISSION_CAMERA = 3003;
    private static final int PERMISSION_GALLERY = 3004;

    private Activity mActivity;
    private OnPhotoResult mOnPhotoResult;
    /**
     * 调用方自己的标记，原样存取
     */
    private int type;
    /**
     * 拍照时相机写入的文件
     */
    private File mCameraFile;

    public PhotoTaker(Activity activity) {
        this.mActivity = activity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnPhotoResult(OnPhotoResult onPhotoResult) {
        this.mOnPhotoResult = onPhotoResult;
    }

    /**
     * 弹出选择：拍照 / 从相册选择
     */
    public void uploadHeadImage() {
        new AlertDialog.Builder(mActivity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is the index into the items array: 0 is the camera, and any other
                        // value is the gallery.
                        if (which == 0) {
                            requestOrRun(Manifest.permission.CAMERA, PERMISSION_CAMERA);
                        } else {
                            requestOrRun(Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_GALLERY);
                        }
                    }
                })
                .show();
    }

    /**
     * 已有权限直接执行，否则先申请，授权后在 onRequestPermissionsResult 中执行
     */
    private void requestOrRun(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            run(requestCode);
        } else {
            // The answer arrives later in the host's onRequestPermissionsResult, which has to pass
            // it to this class.
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, requestCode);
        }
    }

    /**
     * The permission code doubles as the action selector. Any code other than PERMISSION_CAMERA
     * opens the gallery.
     */
    private void run(int requestCode) {
        if (requestCode == PERMISSION_CAMERA) {
            openCamera();
        } else {
            openGallery();
        }
    }

    private void openCamera() {
        // The timestamp gives each shot its own file name. Files are never deleted by this class.
        mCameraFile = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider whose path configuration covers the cache
        // directory, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app temporary access to write the file through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images from external media storage.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes belong to the host and are ignored.
        if (requestCode != PERMISSION_CAMERA && requestCode != PERMISSION_GALLERY) {
            return;
        }
        // An empty grantResults means the request was interrupted. It is treated as a denial and
        // shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            run(requestCode);
        } else {
            Toast.makeText(mActivity, requestCode == PERMISSION_CAMERA ? "没有相机权限" : "没有读取相册的权限",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拍照返回相机写入的文件；相册返回的 Uri 先复制到 cache 目录的文件里。取消时不回调。
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancel, failure, or no listener all end here without a callback.
        if (resultCode != Activity.RESULT_OK || mOnPhotoResult == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // mCameraFile is set only by openCamera. Without it there is no path to report.
            if (mCameraFile != null) {
                mOnPhotoResult.onPhotoResult(mCameraFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_GALLERY) {
            // The gallery returns a content Uri in data, not a file path, which is why the bytes
            // are copied.
            if (data != null && data.getData() != null) {
                File file = copyToCache(data.getData());
                if (file != null) {
                    mOnPhotoResult.onPhotoResult(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Returns null on any IOException, and a partly written file may stay in the cache.
     */
    private File copyToCache(Uri uri) {
        File file = new File(mActivity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            // read returns -1 at end of stream, and only the len bytes read each time are written.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选好的图片：本地文件路径
     */
    public interface OnPhotoResult {
        /**
         * For gallery picks, the copy has already finished on the calling thread before this is
         * called.
         */
        void onPhotoResult(String path);
    }
}
