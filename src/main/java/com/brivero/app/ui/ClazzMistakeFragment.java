/*
 * Shows one student's list of wrong topics for a subject and lets the user open or delete an
 * entry. The fragment reads studentId and subjectName from its arguments and starts a load task
 * once its activity exists. It fills the ListView from the array the task posts back to a Handler.
 * Row taps and delete requests come back through the adapter's listener. A confirmed delete
 * remembers the row under its position, runs a remove task, and drops that row when the reply
 * arrives. Both tasks are cancelled in onDestroy.
 */
package com.brivero.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.wor.WrongTopicWithInfo;
import com.brivero.app.R;
import com.brivero.app.ui.adapter.MistakeListAdapter;
import com.brivero.app.ui.task.ClazzMistakeRemoveTask;
import com.brivero.app.ui.task.ClazzMistakeTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ClazzMistakeFragment extends BaseFragment implements MistakeListAdapter.ItemListener {
    private String studentId;

    private String subjectName;

    private ListView mistakeListView;

    private MistakeListAdapter mistakeListAdapter;

    /**
     * Backing list shared with the adapter; it stays null until a load returns at least one entry,
     * and row positions from the adapter index into it.
     */
    private List<WrongTopicWithInfo> mistakes;

    private ClazzMistakeTask mistakeTask;

    private ClazzMistakeRemoveTask clazzMistakeRemoveTask;

    /**
     * Rows awaiting a remove reply, keyed by the position text sent with the request; a second
     * confirmation at the same position before its reply replaces the earlier entry.
     */
    private HashMap<String, WrongTopicWithInfo> pendingRemovals = new HashMap<String, WrongTopicWithInfo>();

    /**
     * The argument keys here must match those read in onCreate.
     */
    public static ClazzMistakeFragment newInstance(String studentId, String subjectName) {
        ClazzMistakeFragment fragment = new ClazzMistakeFragment();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("subjectName", subjectName);
        fragment.setArguments(args);
        return fragment;
    }

    public ClazzMistakeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            studentId = getArguments().getString("studentId");
            subjectName = getArguments().getString("subjectName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_clazz_mistake, container, false);
        mistakeListView = (ListView) view.findViewById(R.id.data_list);
        return view;
    }

    /**
     * Loading waits until the activity exists because the task and the adapter both take
     * getActivity(); with no studentId no request is made and the list stays empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (studentId != null) {
            loadMistakes();
        }
    }

    private void loadMistakes() {
        HashMap<String, String> params = Maps.newHashMap();
        params.put("studentid", studentId);
        params.put("subjectname", subjectName);
        // The task reports back through mistakeHandler, so results are handled on the thread whose
        // looper that Handler was created with.
        mistakeTask = new ClazzMistakeTask(getActivity(), mistakeHandler);
        mistakeTask.execute(params);
    }

    private Handler mistakeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a what of 0 is treated as success; any other result is ignored, leaving the
            // list as it was.
            if (msg.what == 0) {
                onMistakeSuccess(msg.getData());
            }
        }
    };

    private void onMistakeSuccess(Bundle data) {
        WrongTopicWithInfo[] mistakeArr = (WrongTopicWithInfo[]) data.getSerializable("mistakes");
        // A null or empty array sets no list and creates no adapter, so the view keeps whatever it
        // showed before.
        if (mistakeArr != null && mistakeArr.length > 0) {
            // A fresh ArrayList is used because Arrays.asList is fixed-size, and deletes must be
            // able to remove from it.
            mistakes = new ArrayList<WrongTopicWithInfo>();
            mistakes.addAll(Arrays.asList(mistakeArr));
            mistakeListAdapter = new MistakeListAdapter(getActivity(),
                    android.R.layout.simple_list_item_1, mistakes);
            mistakeListAdapter.setItemListener(this);
            mistakeListView.setAdapter(mistakeListAdapter);
        }
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent(getActivity(), ClazzMistakeDetailActivity.class);
        // Concatenating with an empty string turns each value into text, so a null is passed as
        // the text null.
        intent.putExtra("studentId", "" + studentId);
        intent.putExtra("method", "show");
        intent.putExtra("wrongid", "" + mistakes.get(position).getId());
        intent.putExtra("subjectName", "" + mistakes.get(position).getSubjectName());
        startActivity(intent);
    }

    @Override
    public void onDelete(int position) {

        String message = getString(R.string.delete_confirmation);
        AlertDialog dlg = new AlertDialog.Builder(getActivity()).setMessage(message)
                .setPositiveButton(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onClick(DialogInterface dialog, int which) {
                                // The loading dialog stays up until the remove handler hides it,
                                // whatever result arrives.
                                showLodingDialog(getString(R.string.processing));
                                final HashMap<String, String> params = Maps.newHashMap();
                                // The position travels with the request and is expected back in
                                // the reply's data under the same key, where it looks up the saved
                                // row.
                                params.put("position", "" + position);
                                params.put("wrongid", "" + mistakes.get(position).getId());
                                pendingRemovals.put("" + position, mistakes.get(position));
                                clazzMistakeRemoveTask = new ClazzMistakeRemoveTask(
                                        getActivity(), clazzMistakeRemoveTaskHandler);
                                clazzMistakeRemoveTask.execute(params);
                            }
                        }).create();
        dlg.show();
    }

    private Handler clazzMistakeRemoveTaskHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                // The position identifies the row captured when the delete was confirmed, which is
                // removed by identity, so a list changed between request and reply does not matter.
                WrongTopicWithInfo removed = pendingRemovals.remove(msg.getData().getString("position"));
                if (removed != null) mistakes.remove(removed);
                mistakeListAdapter.notifyDataSetChanged();
            } else if (isAdded()) {
                String message = getString(R.string.delete_fail);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Each running task is cancelled with thread interruption and its reference cleared before
        // the fragment goes away.
        if (mistakeTask != null && !mistakeTask.isCancelled()) {
            mistakeTask.cancel(true);
            mistakeTask = null;
        }
        if (clazzMistakeRemoveTask != null && !clazzMistakeRemoveTask.isCancelled()) {
            clazzMistakeRemoveTask.cancel(true);
            clazzMistakeRemoveTask = null;
        }
        super.onDestroy();
    }
}
