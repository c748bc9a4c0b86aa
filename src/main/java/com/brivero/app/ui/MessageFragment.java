/*
 * Lists the user's messages from a local SQLite table and refreshes them from the server. On start
 * it shows stored messages for a logged-in user and runs a MessageListTask, sending the saved
 * timestamp when there is one. Results are converted to LocalMessage rows and inserted, and the
 * list is rebuilt from the database, or from the new rows when nobody is logged in. Scrolling to
 * the bottom appends more stored rows, starting at the last shown message's creation time. The
 * adapter shares the messages list, so the list is changed in place and followed by
 * notifyDataSetChanged.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.db.DatabaseHelper;
import com.brivero.app.db.dao.MessageDao;
import com.brivero.app.model.LocalMessage;
import com.brivero.app.ui.adapter.MessageAdapter;
import com.brivero.app.ui.support.RecyclerViewScrollLocationListener;
import com.brivero.app.ui.support.XLinearLayoutManager;
import com.brivero.app.ui.task.MessageListTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.PrefUtils;
import com.brivero.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageFragment extends BaseFragment implements MessageAdapter.OnRecyclerViewListener {

	private int page = 1;

	private RecyclerView orderRecyclerView;

	private LinearLayout contentView;
	private ProgressBar progressBar;
	private MessageAdapter messageAdapter;
	private MessageListTask messageListTask;
	private List<LocalMessage> messages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_message_list, container,
				false);
		orderRecyclerView = (RecyclerView) v.findViewById(R.id.order_list);
		orderRecyclerView.setHasFixedSize(true); // 设置RecyclerView是否具有固定的宽度和高度。
		
		XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
		layoutManager.setOnRecyclerViewScrollLocationListener(orderRecyclerView, new RecyclerViewScrollLocationListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {
            	 
            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {
                // Runs only when the list has at least one item, since the last item's creation
                // time is the starting point of the next database read.
                if(messages != null && messages.size() >= 1) {
    				LocalMessage msg = messages.get(messages.size() - 1);
    				XApplication application = (XApplication) getActivity().getApplication();
    				loadMessagesFromDB(application.getUserProfileId(), msg.getCreateTime());
    				messageAdapter.notifyDataSetChanged();
				}
            }
        });
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		orderRecyclerView.setLayoutManager(layoutManager); // 设置RecyclerView的布局管理器.
		
		progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
		contentView = (LinearLayout) v.findViewById(R.id.content);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The list and adapter are created here, after onCreateView, and the adapter holds this
		// same list. Later code must therefore mutate the list rather than replace it.
		messages = new ArrayList<LocalMessage>();
		messageAdapter = new MessageAdapter(getActivity(), messages);
		messageAdapter.setOnRecyclerViewListener(this);
		orderRecyclerView.setAdapter(messageAdapter);

		XApplication application = (XApplication) getActivity().getApplication();
		// Stored rows are shown only for a logged-in user, since they are read by the profile id.
		// The server request below runs either way.
		if (application.isLogin()) {
			loadMessagesFromDB(application.getUserProfileId(), null);
		}
		loadMessages();
	}

	@Override
	public void onItemClick(int position) {
		LocalMessage msg = messages.get(position);
		// System messages open the detail screen by id only. All other messages open the text
		// viewer, which also receives the stored content.
		if (msg.getIsSystemMessage() == LocalMessage.MSG_TYPE_SYSTEM) {
			Intent intent = new Intent(getActivity(),
					MessageViewActivity.class);
			intent.putExtra("messageId", msg.getMessageId());
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(),
					TextMessageViewActivity.class);
			intent.putExtra("messageId", msg.getMessageId());
			intent.putExtra("content", msg.getContent());
			startActivity(intent);
		}
	}

	/**
	 * Handles the list task result. The loading dialog is hidden for every code, but only what 0
	 * leads to saving.
	 */
	private Handler messageListTaskHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			hideLoadingDialog();
			if (msg.what == 0) {
				onCourseListSuccess(msg.getData());
			}
		};
	};

	@Override
	public boolean onItemLongClick(int position) {
		return false;
	}

	@Override
	public void onDestroy() {
		// A task still running when the fragment is destroyed is cancelled and its reference
		// cleared.
		if (messageListTask != null && !messageListTask.isCancelled()) {
			messageListTask.cancel(true);
			messageListTask = null;
		}
		super.onDestroy();
	}

	private void onCourseListSuccess(Bundle data) {
		com.elvovo.edu.ucenter.models.msg.Message[] messageArr = (com.elvovo.edu.ucenter.models.msg.Message[]) data
				.getSerializable("messages");
		// An empty or missing array skips the database writes, but the timestamp below is still
		// updated.
		if (messageArr != null && messageArr.length > 0)
			saveMessage(messageArr);
		// getActivity() is null once the fragment is detached, and then the timestamp is left
		// unchanged. Otherwise the message timestamp is set to the home message timestamp, which
		// the next loadMessages call sends.
		if (getActivity() != null) {
			PrefUtils.saveMessageTimeStamp(getActivity(),
					PrefUtils.getHomeMessageTimeStamp(getActivity()));
		}
	}

	private void loadMessages() {
		HashMap<String, String> params = Maps.newHashMap();
		String timestamp = PrefUtils.getMessageTimeStamp(getActivity());

		XApplication application = (XApplication) getActivity().getApplication();
		// The timestamp is sent only when one is stored and a user is logged in. Otherwise the
		// request goes without it.
		if (!StringUtils.isEmpty(timestamp) && application.isLogin()) {
			params.put("timestamp",
					PrefUtils.getMessageTimeStamp(getActivity()));
		}
		messageListTask = new MessageListTask(getActivity(),
				messageListTaskHandler);
		messageListTask.execute(params);
		// The dialog is shown after execute, and the handler hides it when the task reports.
		showLodingDialog("正在加载");
	}

	/**
	 * Appends rather than replaces, so callers that reload from the start clear messages first.
	 * The initial loads pass a null startTime, and the scroll handler passes the last item's
	 * creation time.
	 */
	private void loadMessagesFromDB(long userId, Date startTime) {
		DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
		SQLiteDatabase db = databaseHelper.getReadableDatabase();
		MessageDao messageDao = new MessageDao(db);
		List<LocalMessage> messagesInDB = messageDao.getMessages(userId, false,
				startTime);
		// The DAO has already returned a List, so the database can be closed before the rows are
		// added to the adapter's list.
		db.close();
		messages.addAll(messagesInDB);
		messageAdapter.notifyDataSetChanged();
	}

	private void saveMessage(
			com.elvovo.edu.ucenter.models.msg.Message[] messageList) {
		if (getActivity() != null) {
			XApplication application = (XApplication) getActivity().getApplication();
			DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
			SQLiteDatabase db = databaseHelper.getWritableDatabase();
			List<LocalMessage> tmpMsgs = new ArrayList<LocalMessage>();
			MessageDao messageDao = new MessageDao(db);
			for (com.elvovo.edu.ucenter.models.msg.Message msg : messageList) {
				LocalMessage localMessage = new LocalMessage();
				localMessage.setMessageId(msg.getId());
				localMessage.setUserId(application.getUserProfileId());
				// Every saved message gets channel 4 and the current profile id as its owner.
				localMessage.setChannel(4);

				// For system messages (flag 1), the subhead is stored as the content and the flag
				// is kept. Any other message keeps its full content and is stored as MSG_TYPE_OA.
				if (1 == msg.getIsSystemMessage()) {
					localMessage.setContent(msg.getSubhead());
					localMessage.setIsSystemMessage(msg.getIsSystemMessage());
				} else {
					localMessage.setContent(msg.getContent());
					localMessage
							.setIsSystemMessage(LocalMessage.MSG_TYPE_OA);
				}

				localMessage.setCreateTime(msg.getCreateTime());
				localMessage.setMessageId(msg.getId());
				localMessage.setStatus(msg.getStatus());
				localMessage.setTitle(msg.getTitle());
				localMessage.setUserId(application.getUserProfileId());

				// tmpMsgs keeps the converted rows so they can be shown directly when no user is
				// logged in.
				tmpMsgs.add(localMessage);
				messageDao.insertMessage(localMessage);
			}
			db.close();

			// The list is cleared before the reload, so rows already shown are not duplicated by
			// the full reread.
			messages.clear();
			if (application.isLogin()) {
				loadMessagesFromDB((application).getUserProfileId(), null);
			} else {
				messages.addAll(tmpMsgs);
				messageAdapter.notifyDataSetChanged();
			}
		}
	}
}
