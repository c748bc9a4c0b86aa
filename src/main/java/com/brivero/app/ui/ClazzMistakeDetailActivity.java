/*
 * Shows one wrong topic of a student, either empty for creating or filled from the server, and
 * saves it with the pictures picked on this screen. onCreate starts the subjects request and, in
 * show mode, the load request; their handlers fill the spinner, the text fields and the two
 * picture rows. Pictures from the server and pictures picked here share the same two row layouts,
 * but only the picked ones are kept in errorPaths and correctPaths, which onSaveClick sends with
 * the form. Every request is registered with addTask and answers through a Handler on the main
 * thread.
 */
package com.brivero.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.elvovo.edu.ucenter.common.messages.study.WrongMessage;
import com.elvovo.edu.ucenter.models.base.SysSubject;
import com.elvovo.edu.ucenter.models.base.WorStudentWrongTopic;
import com.elvovo.edu.ucenter.models.base.WorWrongTopicImage;
import com.brivero.app.R;
import com.brivero.app.ui.task.ClazzMistakeCreateTask;
import com.brivero.app.ui.task.ClazzMistakeImageDeleteTask;
import com.brivero.app.ui.task.ClazzMistakeRemoveTask;
import com.brivero.app.ui.task.ClazzMistakeShowTask;
import com.brivero.app.ui.task.SubjectsTask;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.Maps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 错题详情. Extras: "studentId", "subjectName", "method" ("create" for a new wrong topic, "show" for
 * the one with id "wrongid"). A topic has a subject, a title, a remark, pictures of the wrong answer
 * and pictures of the correct one. New pictures are picked from the gallery and sent when saving;
 * a saved picture is deleted with a long press; the whole topic is deleted from the title bar.
 */
public class ClazzMistakeDetailActivity extends BaseActivity {
    /**
     * Request codes for the gallery pick; onActivityResult treats any code other than
     * PICK_CORRECT_IMAGE as a wrong-answer picture.
     */
    private static final int PICK_ERROR_IMAGE = 1;
    private static final int PICK_CORRECT_IMAGE = 2;

    private String studentId;
    private String subjectName;
    private String wrongId;
    /**
     * Filled in the same order as the spinner's names, so a spinner position is also an index into
     * this list.
     */
    private final List<SysSubject> subjects = new ArrayList<SysSubject>();
    /**
     * Cache-file paths of pictures picked but not yet saved; pictures loaded from the server are
     * never added, so only these go out with onSaveClick.
     */
    private final List<String> errorPaths = new ArrayList<String>();
    private final List<String> correctPaths = new ArrayList<String>();

    private Spinner subjectSpinner;
    private EditText titleEditText;
    private EditText remarkEditText;
    private LinearLayout errorImagesLayout;
    private LinearLayout correctImagesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazz_mistake_detail);
        studentId = getIntent().getStringExtra("studentId");
        subjectName = getIntent().getStringExtra("subjectName");
        subjectSpinner = (Spinner) findViewById(R.id.subject_spinner);
        titleEditText = (EditText) findViewById(R.id.mistake_title_et);
        remarkEditText = (EditText) findViewById(R.id.et_remark);
        errorImagesLayout = (LinearLayout) findViewById(R.id.error_images_ll);
        correctImagesLayout = (LinearLayout) findViewById(R.id.correct_images_ll);

        // Requested in both modes without a loading dialog; until it answers, the spinner has no
        // adapter and onSaveClick sends no subjectid.
        HashMap<String, String> params = Maps.newHashMap();
        params.put("studentid", studentId);
        SubjectsTask subjectsTask = new SubjectsTask(this, subjectsHandler);
        addTask(subjectsTask);
        subjectsTask.execute(params);

        // Any method other than "show", a missing extra included, leaves wrongId null, which keeps
        // the delete action hidden and makes onSaveClick leave out wrongid.
        if ("show".equals(getIntent().getStringExtra("method"))) {
            wrongId = getIntent().getStringExtra("wrongid");
            findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            HashMap<String, String> showParams = Maps.newHashMap();
            showParams.put("wrongid", wrongId);
            ClazzMistakeShowTask showTask = new ClazzMistakeShowTask(this, showHandler);
            addTask(showTask);
            showTask.execute(showParams);
            showLodingDialog(getString(R.string.loading));
        }
    }

    private Handler subjectsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The array is read before the result check; a failure or a missing array leaves the
            // spinner without an adapter.
            SysSubject[] arr = (SysSubject[]) msg.getData().getSerializable("subjects");
            if (msg.what != SubjectsTask.SUCCESS || arr == null) {
                return;
            }
            List<String> names = new ArrayList<String>();
            int selection = 0;
            for (SysSubject subject : arr) {
                // selection ends as the index of the last subject whose name equals subjectName,
                // or 0 when none does; for names [A, B, A] and subjectName A it becomes 2.
                // Checking getName() first keeps a null name from ever matching.
                if (subject.getName() != null && subject.getName().equals(subjectName)) {
                    selection = names.size();
                }
                subjects.add(subject);
                names.add(subject.getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ClazzMistakeDetailActivity.this,
                    android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subjectSpinner.setAdapter(adapter);
            subjectSpinner.setSelection(selection);
        }
    };

    private Handler showHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is hidden before the result check so that it also closes on failure.
            hideLoadingDialog();
            if (msg.what != ClazzMistakeShowTask.SUCCESS) {
                toastError(msg, R.string.loading_fail);
                return;
            }
            WrongMessage mistake = (WrongMessage) msg.getData().getSerializable("mistake");
            WorStudentWrongTopic topic = mistake.getWrongTopic();
            if (topic != null) {
                titleEditText.setText(topic.getTitle());
                remarkEditText.setText(topic.getRemark());
            }
            if (mistake.getImages() != null) {
                for (WorWrongTopicImage image : mistake.getImages()) {
                    addSavedImage(image);
                }
            }
        }
    };

    private void addSavedImage(final WorWrongTopicImage image) {
        // Type 1 goes to the correct-answer row and anything else, null included, to the
        // wrong-answer row; comparing through Integer.valueOf(1).equals avoids unboxing a null
        // type.
        final LinearLayout layout = Integer.valueOf(1).equals(image.getType()) ? correctImagesLayout : errorImagesLayout;
        final ImageView imageView = addThumbnail(layout);
        String url = String.format("http://edu.example/app/imagedelivery?name=%s", image.getImageUrl());
        ImageUtils.loadImage(this, imageView, url, R.mipmap.course_def_img);
        // Saved pictures are removed with a long press and a confirmation, while picked ones are
        // dropped by a tap without asking; returning true consumes the long press so no click
        // follows it.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(ClazzMistakeDetailActivity.this)
                        .setMessage(R.string.mistake_image_delete_confirm)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteSavedImage(image, layout, imageView);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return true;
            }
        });
    }

    /**
     * The thumbnail leaves its row only after the server reports success; on failure it stays and
     * the server's message or delete_fail is shown.
     */
    private void deleteSavedImage(WorWrongTopicImage image, final LinearLayout layout, final ImageView imageView) {
        showLodingDialog(getString(R.string.processing));
        HashMap<String, String> params = Maps.newHashMap();
        params.put("imageid", "" + image.getId());
        ClazzMistakeImageDeleteTask task = new ClazzMistakeImageDeleteTask(this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideLoadingDialog();
                if (msg.what == ClazzMistakeImageDeleteTask.SUCCESS) {
                    layout.removeView(imageView);
                } else {
                    toastError(msg, R.string.delete_fail);
                }
            }
        });
        addTask(task);
        task.execute(params);
    }

    /**
     * Adds an 80dp thumbnail before the layout's "add" button.
     */
    private ImageView addThumbnail(LinearLayout layout) {
        // Pixel side from 80dp: at density 2 this is 160px, with a right margin of 16px.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = size / 10;
        // Index childCount - 1 places each new picture just before the row's last child, so
        // pictures keep their order and that child stays at the end.
        layout.addView(imageView, layout.getChildCount() - 1, lp);
        return imageView;
    }

    /**
     * Decodes a picture scaled down by a power of two so it is still at least 80dp on each side.
     */
    private Bitmap decodeThumbnail(String path) {
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the picture's size into outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more still leaves both sides at least size;
        // 1000x800 at size 160 goes to 2, then 4 (250x200), and stops because 125 < 160. An
        // unreadable file leaves the sizes negative, so sample stays 1.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Shared by both add buttons: the clicked button's id chooses the request code, so the result
     * lands in the matching row.
     */
    public void onAddImageClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, view.getId() == R.id.add_correct_image_btn ? PICK_CORRECT_IMAGE : PICK_ERROR_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a content Uri, adds nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picture is copied first; if that fails, neither the path list nor the row changes.
        final String path = copyToCache(data.getData());
        if (path == null) {
            Toast.makeText(this, R.string.process_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        final List<String> paths = requestCode == PICK_CORRECT_IMAGE ? correctPaths : errorPaths;
        final LinearLayout layout = requestCode == PICK_CORRECT_IMAGE ? correctImagesLayout : errorImagesLayout;
        // The path and its thumbnail are added together and the tap below removes both, so the
        // list always matches what the row shows.
        paths.add(path);
        final ImageView imageView = addThumbnail(layout);
        imageView.setImageBitmap(decodeThumbnail(path));
        // A picture not yet saved is dropped with a tap.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) drops the first equal path; each copy's file name carries the
                // time it was made.
                paths.remove(path);
                layout.removeView(imageView);
            }
        });
    }

    /**
     * The upload sends files, so a picked picture is first copied into the cache folder.
     */
    private String copyToCache(Uri uri) {
        // The name uses the current time in milliseconds and always ends in .jpg, whatever type
        // was picked.
        File file = new File(getCacheDir(), "mistake_" + System.currentTimeMillis() + ".jpg");
        // Any failure while opening or copying returns null, which onActivityResult reports with
        // process_fail.
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public void onSaveClick(View view) {
        String title = titleEditText.getText().toString().trim();
        // An empty title, after trimming, is marked on the field and nothing is sent.
        if (title.length() == 0) {
            titleEditText.setError(getString(R.string.mistake_title_required));
            return;
        }
        int position = subjectSpinner.getSelectedItemPosition();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("studentid", studentId);
        // Before the subjects arrive, or with nothing selected, the position is -1 or outside
        // subjects, and subjectid is sent as null.
        params.put("subjectid", position < 0 || position >= subjects.size() ? null : "" + subjects.get(position).getId());
        params.put("title", title);
        params.put("remark", remarkEditText.getText().toString().trim());
        // The live path lists go into params, not copies of them.
        params.put("correct", correctPaths);
        params.put("error", errorPaths);
        // wrongid is present only when the screen was opened with method show, so the same create
        // task serves new and loaded topics.
        if (wrongId != null) {
            params.put("wrongid", wrongId);
        }
        showLodingDialog(getString(R.string.submitting));
        ClazzMistakeCreateTask task = new ClazzMistakeCreateTask(this, saveHandler);
        addTask(task);
        task.execute(params);
    }

    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            // Success closes the screen; on failure the form stays filled so the user can send it
            // again.
            if (msg.what == ClazzMistakeCreateTask.SUCCESS) {
                Toast.makeText(ClazzMistakeDetailActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                toastError(msg, R.string.submit_fail);
            }
        }
    };

    public void onDeleteClick(View view) {
        // Reached from the delete action, which onCreate makes visible only in show mode; the
        // topic id sent is the one loaded there.
        new AlertDialog.Builder(this).setMessage(R.string.delete_confirmation)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLodingDialog(getString(R.string.processing));
                        HashMap<String, String> params = Maps.newHashMap();
                        params.put("position", "0");
                        params.put("wrongid", wrongId);
                        ClazzMistakeRemoveTask task = new ClazzMistakeRemoveTask(ClazzMistakeDetailActivity.this, removeHandler);
                        addTask(task);
                        task.execute(params);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private Handler removeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == ClazzMistakeRemoveTask.SUCCESS) {
                finish();
            } else {
                toastError(msg, R.string.delete_fail);
            }
        }
    };

    /**
     * Prefers the server's errMessage from the message data and falls back to the given string
     * resource when there is none.
     */
    private void toastError(Message msg, int fallback) {
        String message = msg.getData().getString("errMessage");
        Toast.makeText(this, message != null ? message : getString(fallback), Toast.LENGTH_SHORT).show();
    }

    public void onBackBtnClick(View view) {
        finish();
    }
}
