/*
 * Lets the user pick a new profile header picture from the camera or the gallery and shows it as a
 * 140x140 thumbnail. Tapping the header opens SelectMethodToGetPicDialog, which launches the
 * camera or picker from the activity with request code RESULT_FOR_CAMERA or RESULT_FOR_GALALY.
 * onActivityResult turns the result into a file path, decodes and scales it in a background
 * AsyncTask and sets the bitmap on the main thread. For the camera, the dialog calls
 * setTempFileUri before launching, and the activity keeps that URI across recreation through its
 * saved state.
 */
package com.ralberia.app.module.personalCenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralberia.app.R;
import com.github.snowdream.android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyInformationEditActivity extends ActionBarActivity {

    /**
     * Set in onCreate and used as the Toast context in onActivityResult.
     */
    private MyInformationEditActivity activity;
    @InjectView(R.id.center_myinfor_header)
    ImageView headerImage;
    /**
     * Request codes matched in onActivityResult; the two values must stay distinct.
     */
    public static final int RESULT_FOR_GALALY = 1001;
    public static final int RESULT_FOR_CAMERA = 1002;
    /**
     * The dialog sets this before the camera starts, and it is kept in the saved state, as the
     * screen may be recreated while the camera is open. It is the only way to find the photo when
     * the camera returns no Intent data or no data URI.
     */
    private Uri tempFileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_edit);
        // Injection must come before the header listener below, since headerImage is null until
        // ButterKnife sets it.
        ButterKnife.inject(this);
        activity = this;
        if (savedInstanceState != null) {
            // Restores the camera output URI saved in onSaveInstanceState; on a fresh start it
            // stays null until the dialog sets it.
            tempFileUri = savedInstanceState.getParcelable("tempFileUri");
        }
        //点击头像框获取图片
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出对话框选择调用相机，或者相册
                SelectMethodToGetPicDialog myDialog = new SelectMethodToGetPicDialog();
                // A new dialog is built on each tap, tagged with its class name.
                myDialog.show(getSupportFragmentManager(), myDialog.getClass().getSimpleName());
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("tempFileUri", tempFileUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //相册
            case RESULT_FOR_GALALY: {
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content URI; getFilePathFromUri runs its query on the
                    // main thread here, and only the resulting path is handed to the background
                    // task.
                    Uri selectedImage = data.getData();
                    //构造缩略图
                    Toast.makeText(activity, "正在生成缩略图", Toast.LENGTH_LONG).show();
                    new AsyncTask<String, Object, Bitmap>() {

                        @Override
                        protected Bitmap doInBackground(String... params) {
                            Bitmap bitmap = BitmapFactory.decodeFile(params[0]);
                            // Scales to a fixed 140x140 without keeping the aspect ratio, so a
                            // 4000x3000 photo is squashed from 4:3 to 1:1. With filter set to
                            // false, no smoothing is applied. A file that can't be read or
                            // decoded gives null and leaves the header as it is.
                            if (bitmap == null) {
                                return null;
                            }
                            return Bitmap.createScaledBitmap(bitmap, 140, 140, false);
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            if (bitmap != null) {
                                // onPostExecute runs on the main thread, so the view can be
                                // updated here.
                                headerImage.setImageBitmap(bitmap);
                            }
                        }
                    }.execute(getFilePathFromUri(selectedImage));

                }
                break;
            }
            //拍照
            case RESULT_FOR_CAMERA: {
                if (resultCode == RESULT_OK) {
                    String filePath;
                    // A camera app that honours EXTRA_OUTPUT may return no data, so the path falls
                    // back to the URI the dialog stored; its getPath is the plain file path
                    // because it was built with Uri.fromFile.
                    if (data != null && data.getData() != null)
                        filePath = getFilePathFromUri(data.getData());
                    else
                        filePath = tempFileUri.getPath();
                    // Same decode-and-scale step as the gallery case: null for a missing or
                    // unreadable file, otherwise a 140x140 bitmap.
                    new AsyncTask<String, Object, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(String... params) {
                            Bitmap bitmap = BitmapFactory.decodeFile(params[0]);
                            if (bitmap == null) {
                                return null;
                            }
                            return Bitmap.createScaledBitmap(bitmap, 140, 140, false);
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            if (bitmap != null) {
                                headerImage.setImageBitmap(bitmap);
                            }
                        }
                    }.execute(filePath);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Maps a content URI to a file path through the MediaStore DATA column. Only the first row is
     * read, and the cursor is closed before returning. No row or no DATA column (a cloud or
     * document provider) gives null.
     */
    private String getFilePathFromUri(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        cursor.close();
        return picturePath;
    }

    /**
     * 选取图片获取途径的对话框
     */
    public static class SelectMethodToGetPicDialog extends DialogFragment {
        /**
         * Type codes for getOutputMediaFile: 1 yields an IMG_*.jpg file, 2 a VID_*.mp4 file, and
         * any other value gives null.
         */
        public static final int MEDIA_TYPE_IMAGE = 1;
        public static final int MEDIA_TYPE_VIDEO = 2;
        /**
         * Kept only for the current click; the activity's tempFileUri is the copy that survives
         * recreation.
         */
        private Uri tempPicUri;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton("从相机", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The output file is chosen before the camera starts so the photo is written
                    // to a known path.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    tempPicUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
                    if (tempPicUri == null) {
                        // No folder for the photo (external storage unavailable): the camera is not started.
                        Toast.makeText(getActivity(), "存储不可用，无法拍照", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPicUri);
                    ((MyInformationEditActivity) getActivity()).setTempFileUri(tempPicUri);
                    // Started through the activity rather than the fragment so the request code
                    // reaches MyInformationEditActivity.onActivityResult unchanged and matches
                    // RESULT_FOR_CAMERA.
                    getActivity().startActivityForResult(intent, RESULT_FOR_CAMERA);
                }
            }).setNegativeButton("从相册", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_PICK on the external images collection returns a content URI, which
                    // onActivityResult maps to a path.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    getActivity().startActivityForResult(intent, RESULT_FOR_GALALY);
                }
            });
            return builder.create();
        }

        private static Uri getOutputMediaFileUri(int type) {
            File file = getOutputMediaFile(type);
            // Passes on the null from getOutputMediaFile, which the camera button checks for.
            return file == null ? null : Uri.fromFile(file);
        }

        /**
         * Create a File for saving an image or video
         */
        private static File getOutputMediaFile(int type) {
            // The folder is the YMT subfolder of the shared Pictures directory; mkdirs also
            // creates any missing parent folders.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "YMT");

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("YMT", "failed to create directory");
                    return null;
                }
            }

            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // Only the path is built here; the file itself is not created. The name is IMG_ or
            // VID_ plus the local time as yyyyMMdd_HHmmss, so two shots in the same second get the
            // same name.
            File mediaFile = null;
            if (type == MEDIA_TYPE_IMAGE) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                        "IMG_" + timeStamp + ".jpg");
            } else if (type == MEDIA_TYPE_VIDEO) {
                mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                        "VID_" + timeStamp + ".mp4");
            } else {
                return null;
            }

            return mediaFile;
        }
    }


    @OnClick({R.id.ll_left})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called by the dialog just before it launches the camera; the value is then written out in
     * onSaveInstanceState.
     */
    public void setTempFileUri(Uri tempFileUri) {
        this.tempFileUri = tempFileUri;
    }
}
