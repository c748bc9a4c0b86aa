/*
 * Binds one lesson row: a header labelled "第N次课" and an expandable list of attachment rows. Each
 * bind rebuilds the attachment rows, picking an icon from each file's extension. A click on an
 * attachment opens the file if it is already saved under savePath, or otherwise downloads it
 * through DownlaodFile. A header click toggles expansion and records it in the item's isShow flag,
 * which bind reads last to restore the shown state. filePath, fileUrl and suffixName are shared
 * fields overwritten per attachment, so the click handler recomputes them from the clicked view's
 * tag.
 */
package com.fenvitro.difficultpoint;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivero.app.Config;
import com.brivero.app.R;

import java.io.File;
import java.util.List;

public class CourseDifficultPointHolder {

    private Context context;
    private ListView listView;
    private RelativeLayout course_difficult_point_item_rl;
    private TextView course_difficult_point_item_name;
    private LinearLayout course_difficult_point_item_content_ll;
    private LinearLayout course_difficult_point_item_flg_ll;
    private ImageView open_file_list_icon_img;
    private LayoutInflater inflater;

    /**
     * Used by the header toggle; it belongs to the holder rather than the item, and bind does not
     * reset it.
     */
    private boolean isOpen = false;
    private String filePath;
    private String fileUrl;
    private String suffixName;
    /**
     * 附件保存路径
     */
    private String savePath = Config.SDCARD_ROOT_DIR + "/update/";
    String title;
    public CourseDifficultPointHolder(View view, Context context,ListView listView, String title) {
        this.context = context;
        this.listView = listView;
        this.title = title;
        course_difficult_point_item_rl = (RelativeLayout) view.findViewById(R.id.course_difficult_point_item_rl);
        course_difficult_point_item_name = (TextView) view.findViewById(R.id.course_difficult_point_item_name);
        course_difficult_point_item_content_ll = (LinearLayout) view.findViewById(R.id.course_difficult_point_item_content_ll);
        open_file_list_icon_img = (ImageView) view.findViewById(R.id.open_file_list_icon_img);
        course_difficult_point_item_flg_ll = (LinearLayout) view.findViewById(R.id.course_difficult_point_item_flg_ll);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 生成附件在保存目录下的文件名（不含目录分隔符）
     */
    private static String localFileName(String title, String times, String name) {
        // Example: title "Math", times "第3次课", name "notes/x.pdf" gives "Math_第3次课_notes_x.pdf";
        // replacing both slash kinds keeps the file directly inside savePath.
        String fileName = title + "_" + times + "_" + name;
        return fileName.replace('/', '_').replace('\\', '_');
    }

    /**
     * Attachments of the item bound last; the header click listener reads it to decide whether to
     * expand.
     */
    private List<CourseDifficultPointSubContent> list;
    public void bind(final CourseDifficultPointContent point, final int position){
        // The lesson label, for example "第3次课" for times "3"; it is the header text and also goes
        // into local file names.
        final String times = "第"+point.getTimes()+"次课";
        list = point.getAttachmentVOs();
        final String agencyId = point.getAgencyid();
        // Attachment rows are rebuilt on every bind; without clearing, a reused row view would
        // keep the previous item's attachments.
        course_difficult_point_item_content_ll.removeAllViews();
        if(list!=null&&list.size()>0){
            course_difficult_point_item_flg_ll.setVisibility(View.VISIBLE);
            for(int i=0;i<list.size();i++){
                View view = inflater.inflate(R.layout.course_difficult_point_item_content_layout,null);
                TextView course_difficult_point_item_content_name = (TextView) view.findViewById(R.id.course_difficult_point_item_content_name);
                FrameLayout layout = (FrameLayout) view.findViewById(R.id.difficult_point_item_content_fl);
                LinearLayout difficult_point_item_content_ll = (LinearLayout) view.findViewById(R.id.difficult_point_item_content_ll);
                ImageView course_difficult_point_item_content_img = (ImageView) view.findViewById(R.id.course_difficult_point_item_content_img);
                TextView difficult_point_item_content_open = (TextView) view.findViewById(R.id.difficult_point_item_content_open);
                final String name = list.get(i).getName();
                final String url = list.get(i).getUrl();
                final String fileName = localFileName(title, times, name);
                // These shared fields hold only the last attachment's values after the loop; the
                // click handler does not read them.
                filePath = savePath+fileName;
                fileUrl = "http://portal.example/eduapp//app/study/downloadAttachment?agencyId="+agencyId+"&&url="+url+"&name="+name;

                // The tag lets the click handler recover this row's own attachment, since the loop
                // variables are gone by the time a click happens.
                difficult_point_item_content_ll.setTag(list.get(i));

                // The extension is the text after the last dot, so "report.v2.pdf" gives "pdf".
                // Matching is case-sensitive, so "PDF" gets the unknown icon, and a name without a
                // dot keeps the layout's default icon.
                if(!TextUtils.isEmpty(name)&&name.contains(".")){
                    String[] n = name.split("\\.");
                    suffixName = n[n.length-1];
                    if(!TextUtils.isEmpty(suffixName)){
                        if(suffixName.equals("docx")||suffixName.equals("doc")){
                            course_difficult_point_item_content_img.setImageResource(R.mipmap.btn_toolkit_docx);
                        }else if(suffixName.equals("pdf")){
                            course_difficult_point_item_content_img.setImageResource(R.mipmap.btn_toolkit_pdf);
                        }else if(suffixName.equals("xlsx")||suffixName.equals("xls")){
                            course_difficult_point_item_content_img.setImageResource(R.mipmap.btn_toolkit_xlsx);
                        }else if(suffixName.equals("jpeg")||suffixName.equals("jpg")||suffixName.equals("gif")||suffixName.equals("png")||suffixName.equals("x-ms-bmp")){
                            course_difficult_point_item_content_img.setImageResource(R.mipmap.btn_toolkit_img);
                        }else if(suffixName.equals("pptx")||suffixName.equals("ppt")){
                            course_difficult_point_item_content_img.setImageResource(R.mipmap.btn_toolkit_ppt);
                        }else{
                            course_difficult_point_item_content_img.setImageResource(R.mipmap.btn_toolkit_unknow);
                        }
                    }
                }
                course_difficult_point_item_content_name.setText(name);
                course_difficult_point_item_content_ll.addView(view);

                // Each attachment row gets its own listener, working from the tag of the view that
                // was clicked.
                difficult_point_item_content_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CourseDifficultPointSubContent content = (CourseDifficultPointSubContent) view.getTag();
                        final String name = content.getName();
                        final String url = content.getUrl();
                        final String fileName = localFileName(title, times, name);
                        // The click looks for and opens files under a "xudowapp_" prefixed name
                        // inside savePath.
                        filePath = savePath+"xudowapp_"+fileName;
                        fileUrl = "http://portal.example/eduapp//app/study/downloadAttachment?agencyId="+agencyId+"&&url="+url+"&name="+name;
                        // use the suffix of the clicked attachment, not of the last one bound
                        if(!TextUtils.isEmpty(name)&&name.contains(".")){
                            String[] n = name.split("\\.");
                            // If the clicked name has no dot, suffixName keeps whatever value an
                            // earlier bind or click left.
                            suffixName = n[n.length-1];
                        }
                        // An existing file is opened directly; otherwise a download is started
                        // with the bare fileName and the extension.
                        File file = new File(filePath);
                        if(file.exists()){
                            DownlaodFile.getUpdateManager().showOpenFileDialog(context,filePath,suffixName);
                        }else{
                            DownlaodFile.getUpdateManager().checkAppUpdate(context,fileUrl,fileName,suffixName);
                        }

                    }
                });

            }
        }else{
            course_difficult_point_item_flg_ll.setVisibility(View.GONE);

        }



        // Toggles the attachment list, and writes the result into the item so later binds show the
        // same state.
        course_difficult_point_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isOpen){
                    course_difficult_point_item_content_ll.setVisibility(View.GONE);
                    open_file_list_icon_img.setVisibility(View.GONE);
                    isOpen = false;
                    point.setIsShow(false);
                }else{
                    // A non-null empty list stays collapsed; a null list fails both checks, so it
                    // expands without scrolling.
                    if(list!=null&&list.size()==0){
                        open_file_list_icon_img.setVisibility(View.GONE);
                        course_difficult_point_item_content_ll.setVisibility(View.GONE);
                        point.setIsShow(false);

                    }else{
                        if(list!=null&&list.size()>0){
                            // Scrolls the list so this row is at the top when it has attachments
                            // to show.
                            listView.setSelection(position);
                        }
                        point.setIsShow(true);
                        open_file_list_icon_img.setVisibility(View.VISIBLE);
                        course_difficult_point_item_content_ll.setVisibility(View.VISIBLE);
                    }
                    // Set even when an empty list stays collapsed, so the next click takes the
                    // collapse branch.
                    isOpen = true;
                }
            }
        });

        // This is done after building the rows, so a reused row view shows this item's saved
        // expansion state rather than the previous item's.
        if(point.isShow()){
            open_file_list_icon_img.setVisibility(View.VISIBLE);
            course_difficult_point_item_content_ll.setVisibility(View.VISIBLE);

        }else{
            open_file_list_icon_img.setVisibility(View.GONE);
            course_difficult_point_item_content_ll.setVisibility(View.GONE);
        }
        course_difficult_point_item_name.setText(times);

    }
}
