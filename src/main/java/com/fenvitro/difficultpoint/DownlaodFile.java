/*
 * Downloads a file from a URL into an update folder on external storage, then opens it with a
 * viewer chosen by its extension. checkAppUpdate stores the target and shows a confirm dialog.
 * Accepting opens a progress dialog and starts a worker thread that streams into a .tmp file and
 * reports to mHandler with the DOWN_* codes. At end of stream the worker renames the temp file to
 * its final name, and the handler opens it. Worker and handler share the path, size and progress
 * fields; either cancel path on the progress dialog sets interceptFlag, which the worker loop
 * checks after each chunk.
 */
package com.fenvitro.difficultpoint;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivero.app.Config;
import com.brivero.app.R;
import com.brivero.app.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

public class DownlaodFile {
    /**
     * Lazily created shared instance: every caller of getUpdateManager gets this same object, so
     * path and file fields carry over from one download to the next.
     */
    private static DownlaodFile downlaodFile;

    private ProgressBar mProgress;
    private ProgressDialog mProDialog;
    private TextView mProgressText;

    private String TAG = LogUtils.makeLogTag(DownlaodFile.class);
    private Thread downLoadThread;
    private String updateMsg = "确定下载此文件吗？";
    /**
     * Set by either cancel path of the progress dialog and read by the worker loop after each
     * chunk; getUpdateManager clears it.
     */
    private boolean interceptFlag;
    private Context mContext;

    private String apkUrl = "";
    private String savePath = "";
    private String fileUrl;
    private String fileName;
    private String suffixName;
    /**
     * Final path of the downloaded file, set by the worker only when storage is mounted and read
     * by the handler and the cancel button; it starts empty so the worker can tell no path was
     * ever set.
     */
    private String apkFilePath = "";
    private String tmpFilePath = "";
    private Dialog noticeDialog;
    private Dialog downloadDialog;

    /**
     * Status codes the worker sends to mHandler; each one is handled by a matching case there.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final int DOWN_NOSDCARD = 0;
    private static final int DOWN_FAIL = 3;
    private static final int DIALOG_TYPE_LATEST = 0;
    private static final int DIALOG_TYPE_FAIL = 1;
    /**
     * Written by the worker before each DOWN_UPDATE and read by the handler to refresh the bar and
     * the size text.
     */
    private String apkFileSize;
    private int progress;
    private String tmpFileSize;


    /**
     * Turns the worker's status codes into UI changes on the looper of the thread that built this
     * instance: it refreshes progress, opens the file when done, or dismisses the dialog and shows
     * a toast when storage is missing or the download fails.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    // Shows bytes done over the total, e.g. 1.50MB/3.00MB.
                    mProgressText.setText(tmpFileSize + "/" + apkFileSize);
                    break;
                case DOWN_OVER:/*下载完成*/
                    downloadDialog.dismiss();
                    openFile(mContext, apkFilePath, suffixName);
                    break;
                case DOWN_NOSDCARD:/*无法下载*/
                    downloadDialog.dismiss();
                    Toast.makeText(mContext, "无法下载文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
                    break;
                case DOWN_FAIL:/*下载失败*/
                    downloadDialog.dismiss();
                    Toast.makeText(mContext, "文件下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Returns the shared instance, creating it on the first call, and clears interceptFlag so a
     * cancel from an earlier download does not stop the next one at its first chunk.
     */
    public static DownlaodFile getUpdateManager() {
        if (downlaodFile == null) {
            downlaodFile = new DownlaodFile();
        }
        downlaodFile.interceptFlag = false;
        return downlaodFile;
    }

    /**
     * Nothing is fetched until the user accepts the confirm dialog; fileName becomes part of the
     * saved file name and suffixName picks the viewer in openFile.
     */
    public void checkAppUpdate(Context context,String url,String fileName,String suffixName) {
        mContext = context;
        this.fileUrl = url;
        this.fileName = fileName;
        this.suffixName = suffixName;
        showNoticeDialog();
    }

    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("文件下载");
        builder.setMessage(updateMsg);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        noticeDialog = builder.create();
        // Outside touches are ignored, so the dialog closes only through its buttons or a cancel.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
    }

    /**
     * Asks before opening a file already on disk, using only its arguments and none of the
     * download fields.
     */
    public void showOpenFileDialog(final Context context,final String filePath, final String suffixName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("文件已下载，是否现在打开?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openFile(context, filePath, suffixName);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog openFileDialog = builder.create();
        openFileDialog.setCanceledOnTouchOutside(false);
        openFileDialog.show();
    }

    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在下载");

        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // The views are looked up again for each download dialog, so the handler updates the views
        // of the dialog now showing.
        View v = inflater.inflate(R.layout.app_update, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        mProgressText = (TextView) v.findViewById(R.id.update_progress_text);

        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Stops the worker after its current chunk and deletes any file already at the
                // final path.
                interceptFlag = true;
                File file = new File(apkFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
        // A back-key cancel also stops the worker, but it leaves files on disk.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                interceptFlag = true;
            }
        });
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
        // The worker starts only after the dialog is showing, so the dialog exists before any
        // message reaches the handler.
        downloadApk();
    }

    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 打开文件
     */
    public void openFile(Context context,String filePath,String suffixName){
        // Returns without acting when the file is missing, the suffix is empty or there is no
        // context; otherwise it picks an OpenFile method by exact, case-sensitive suffix match,
        // and a suffix not listed is ignored.
        File apkfile = new File(filePath);
        if (!apkfile.exists() || TextUtils.isEmpty(suffixName) || context==null) {
            return;
        }
        if (suffixName.equals("docx") || suffixName.equals("doc")) {
            /*word*/
            OpenFile.openWord(context, filePath);
        } else if (suffixName.equals("pdf")) {
            /*pdf*/
            OpenFile.openPDF(context, filePath);
        } else if (suffixName.equals("xlsx") || suffixName.equals("xls")) {
            /*excel*/
            OpenFile.openExcel(context, filePath);
        } else if (suffixName.equals("jpeg") || suffixName.equals("jpg") || suffixName.equals("gif") || suffixName.equals("png") || suffixName.equals("x-ms-bmp")) {
            /*图片*/
            OpenFile.openImg(context, filePath);
        } else if (suffixName.equals("pptx") || suffixName.equals("ppt")) {
            /*ppt*/
            OpenFile.openPPT(context, filePath);
        } else if (suffixName.equals("apk")) {
            OpenFile.openApk(context, filePath);
        }
    }

    /**
     * 下载线程
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                // Both names get the same prefix; the temporary name adds a ".tmp" ending so the
                // final path only appears after the rename.
                String apkName = "xudowapp_"+fileName;
                String tmpApk = "xudowapp_"+fileName+".tmp";
                //判断是否挂载了SD卡
                String storageState = Environment.getExternalStorageState();
                // Paths are set only when external storage is mounted; otherwise apkFilePath keeps
                // its previous value, which is empty on the first run.
                if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                    savePath = Config.SDCARD_ROOT_DIR + "/update/";
                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    apkFilePath = savePath + apkName;
                    tmpFilePath = savePath + tmpApk;
                }

                //没有挂载SD卡，无法下载文件
                if (apkFilePath == null || apkFilePath == "") {
                    // No path was ever set, so the handler closes the dialog and shows a toast.
                    mHandler.sendEmptyMessage(DOWN_NOSDCARD);
                    return;
                }

                File ApkFile = new File(apkFilePath);
                //是否已下载该文件
                if (ApkFile.exists()) {
                    // A finished file with this name already exists, so it is opened instead of
                    // downloaded again; e.g. fileName report.pdf maps to xudowapp_report.pdf.
                    downloadDialog.dismiss();
                    openFile(mContext, apkFilePath, suffixName);
                    return;
                }

                //输出临时文件
                File tmpFile = new File(tmpFilePath);
                // Opening the stream creates or truncates the .tmp file before any connection is
                // made.
                FileOutputStream fos = new FileOutputStream(tmpFile);
                URL url = new URL(fileUrl);
                LogUtils.LOGE("zxj", "fileUrl= "+fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asks for an uncompressed body, so Content-Length counts the same bytes the loop
                // reads.
                conn.setRequestProperty("Accept-Encoding", "identity");

                String ss = conn.getHeaderField("Content-Length");
                Log.e("zxj", "ss  = " + ss);
                // getContentLength gives -1 when the length is unknown; that case shows a
                // placeholder total below.
                int length = conn.getContentLength();
                conn.connect();
                InputStream is = conn.getInputStream();

                DecimalFormat df = new DecimalFormat("0.00");
                if (length < 0) {
                    apkFileSize = "无法获取文件大小";
                } else {
                    // Bytes to megabytes with two decimals, e.g. 3145728 gives 3.00MB.
                    apkFileSize = df.format((float) length / 1024 / 1024) + "MB";
                }

                int count = 0;
                byte[] buf = new byte[1024];
                // Reads up to 1024 bytes per pass and updates the size text and percent before the
                // end-of-stream check; e.g. 1572864 of 3145728 bytes gives progress 50.
                do {
                    int numread = is.read(buf);
                    count += numread;

                    tmpFileSize = df.format((float) count / 1024 / 1024) + "MB";

                    /*更新进度*/
                    progress = (int) (((float) count / length) * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);

                    // read returns -1 at end of stream; DOWN_OVER is sent only if renaming the
                    // temp file to the final name succeeds.
                    if (numread <= 0) {
                        /*下载完成，将临时文件修改为正式文件*/
                        if (tmpFile.renameTo(ApkFile)) {
                            /*下载完成，通知打开文件*/
                            mHandler.sendEmptyMessage(DOWN_OVER);
                        }
                        break;
                    }

                    fos.write(buf, 0, numread);

                } while (!interceptFlag);/*点击取消时中断*/

                // Closes both streams after end of stream or a cancel.
                fos.close();
                is.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A bad URL dismisses the dialog and shows a failure toast through the handler.
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O error while connecting, reading or writing takes the same failure path.
                mHandler.sendEmptyMessage(DOWN_FAIL);
            }
        }
    };

}
