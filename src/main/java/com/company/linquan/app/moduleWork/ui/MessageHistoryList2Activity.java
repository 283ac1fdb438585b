/*
 * Shows the chat history of one inquiry as a list anchored to the bottom, and offers two actions:
 * starting a prescription, or reloading the history for a doctor picked in SelectChatDocActivity.
 * onCreate reads the ids from the launching Intent, builds the RecyclerView and a
 * DiagnosePresenterImp, and then asks the presenter for page pageIndex using the doctor id saved
 * in preferences. The presenter answers through ChatHistoryView callbacks. reloadMessage reverses
 * each page and either replaces the shown list or puts the page in front of it, and it shares one
 * list object with MessageAdapter. getIsFirstVisit opens CreateRecipeNewActivity. MessageAdapter
 * maps each message's type string to a holder class, and every holder reports clicks through
 * ItemClickListener with its layout position.
 */
package com.company.linquan.app.moduleWork.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.company.linquan.app.R;
import com.company.linquan.app.config.AppConfig;
import com.company.linquan.app.base.BaseActivity;
import com.company.linquan.app.bean.MessageBean;
import com.company.linquan.app.contract.ChatHistoryView;
import com.company.linquan.app.nim.activity.moduleDiagnose.SelectChatDocActivity;
import com.company.linquan.app.nim.presenter.DiagnosePresenterImp;
import com.company.linquan.app.util.ChatContentCodec;
import com.company.linquan.app.util.ExitApp;
import com.company.linquan.app.util.MyImageView;
import com.company.linquan.app.util.PrefUtil;
import com.company.linquan.app.util.ToastUtil;
import com.company.linquan.app.view.MyTextView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps the shown messages, the ids read from the Intent and the current page in fields. The
 * presenter callbacks further down read and update these fields.
 */
public class MessageHistoryList2Activity extends BaseActivity implements ChatHistoryView, View.OnClickListener {

    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    /**
     * After reloadMessage runs, this is the same list object the adapter holds. A change made here
     * only shows on screen after adapter.setList or another notify call.
     */
    ArrayList<MessageBean> messages;
    /**
     * Read from the "inquiryID" extra but sent on under the key "inquiryId", so both spellings are
     * in use.
     */
    String inquiryId;
    /**
     * Created in initView, so getData and setListener must not run before it.
     */
    DiagnosePresenterImp presenter;
    /**
     * Width of the display in pixels, read once in initView.
     */
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws if requestWindowFeature comes after content has been set, so it runs
        // first, ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_message_history);


        // The order matters: initView creates presenter, recyclerView and adapter, and getData and
        // setListener then use them. Calling either of those two earlier would dereference null
        // fields.
        initHead();
        initView();
        getData();
        setListener();
    }

    /**
     * Requests the current page for this inquiry using the doctor id from preferences, and the
     * result arrives through reloadMessage. pageIndex is 1 at this point, so reloadMessage takes
     * its replace branch.
     */
    private void getData() {
        presenter.getMessage(inquiryId, PrefUtil.getString(getContext(), AppConfig.PREF_NAME, AppConfig.DOCTOR_ID), pageIndex);
    }

    /**
     * Sets the title text and gives the back image in the shared head layout a
     * MessageHistoryBackClickListener built around this activity.
     */
    private void initHead() {
        RelativeLayout title = (RelativeLayout) findViewById(R.id.head_layout_top);
        MyTextView titleText = (MyTextView) title.findViewById(R.id.head_top_title);
        titleText.setText("聊天记录");
        ImageView backImage = (ImageView) title.findViewById(R.id.head_top_image);
        backImage.setOnClickListener(new MessageHistoryBackClickListener(this));
    }

    /**
     * Writes two preference entries, reads the Intent extras, and builds the list. The layout
     * manager stacks from the end so that a short history sits at the bottom the way a chat does.
     * The adapter starts on an empty list until reloadMessage supplies one.
     */
    private void initView() {
        // These two calls overwrite the saved FACTORY_ID and DRUG_TYPE values every time this
        // screen is created.
        PrefUtil.putString(getContext(), AppConfig.PREF_NAME, AppConfig.FACTORY_ID, "factoryId");
        PrefUtil.putString(getContext(), AppConfig.PREF_NAME, AppConfig.DRUG_TYPE, "drugType");
        // visitId, visitName and inquiryId stay null when the launching Intent lacks these extras.
        // Each one is later passed to the presenter or to another screen.
        visitId = getIntent().getStringExtra("visitID");
        visitName = getIntent().getStringExtra("visitName");
        inquiryId = getIntent().getStringExtra("inquiryID");
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        presenter = new DiagnosePresenterImp(this);
        recyclerView = (RecyclerView) findViewById(R.id.list_item_img);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        messages = new ArrayList<>();
        // The adapter receives this same empty list, and reloadMessage later swaps in the
        // presenter's list through setList.
        adapter = new MessageAdapter(getContext(), messages);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Wires the scroll listener, the two buttons and the row clicks back to this activity. The
     * item listener has to be set before holders are created, because each holder copies it in its
     * constructor.
     */
    private void setListener(){
        recyclerView.addOnScrollListener(new MessageHistoryScrollListener(this));
        findViewById(R.id.create_receipe).setOnClickListener(this);
        findViewById(R.id.select_doc).setOnClickListener(this);
        adapter.setItemClickListener(new MessageHistoryItemClickListener(this));
    }

    /**
     * Picks a holder class per row from the message type string, then fills the sender name, the
     * time and, for some types, the content. Its list reference is replaced by setList, never
     * copied.
     */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private ArrayList<MessageBean> messages;
        private ItemClickListener itemClickListener;

        /**
         * View types 1 to 10 and 99 correspond one for one to the message type strings "1" to "10"
         * and "99" in getItemViewType.
         */
        private final int typeText = 1;
        private final int typePhoto = 2;
        private final int typeVoice = 3;
        private final int typeVideo = 4;
        private final int typeImage = 5;
        private final int typeBody = 6;
        private final int typeAsk = 7;
        private final int typeLink = 8;
        private final int typeMedia = 9;
        private final int typeRecord = 10;
        private final int typeFallback = 99;


        public MessageAdapter(Context context, ArrayList<MessageBean> messages) {
            this.context = context;
            this.messages = messages;
        }

        /**
         * Only text rows inflate list_item_message_text. Every other type, including unknown ones,
         * shares list_item_message_record, and the holders differ only in which views they look
         * up. Each holder receives the adapter's itemClickListener as it is at creation time.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == typeText) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_text, parent, false);
                return new TextMessageHolder(view, itemClickListener);
            } else if (viewType == typePhoto) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new PhotoMessageHolder(view, itemClickListener);
            } else if (viewType == typeVoice) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new VoiceMessageHolder(view, itemClickListener);
            } else if (viewType == typeVideo) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new VideoMessageHolder(view, itemClickListener);
            } else if (viewType == typeImage) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new ImageMessageHolder(view, itemClickListener);
            } else if (viewType == typeBody) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new BodyMessageHolder(view, itemClickListener);
            } else if (viewType == typeAsk) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new AskMessageHolder(view, itemClickListener);
            } else if (viewType == typeLink) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new LinkMessageHolder(view, itemClickListener);
            } else if (viewType == typeMedia) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new MediaMessageHolder(view, itemClickListener);
            } else if (viewType == typeRecord) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new RecordMessageHolder(view, itemClickListener);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_message_record, parent, false);
                return new FallbackMessageHolder(view, itemClickListener);
            }
        }

        /**
         * Dispatches on the holder's class rather than on the view type. Since onCreateViewHolder
         * makes exactly one holder class per type, the two always agree. Each bind method returns
         * early for a null message.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof TextMessageHolder) {
                bindTextMessage((TextMessageHolder) holder, messages.get(position));
            } else if (holder instanceof PhotoMessageHolder) {
                bindPhotoMessage((PhotoMessageHolder) holder, messages.get(position));
            } else if (holder instanceof VoiceMessageHolder) {
                bindVoiceMessage((VoiceMessageHolder) holder, messages.get(position));
            } else if (holder instanceof VideoMessageHolder) {
                bindVideoMessage((VideoMessageHolder) holder, messages.get(position));
            } else if (holder instanceof ImageMessageHolder) {
                bindImageMessage((ImageMessageHolder) holder, messages.get(position));
            } else if (holder instanceof BodyMessageHolder) {
                bindBodyMessage((BodyMessageHolder) holder, messages.get(position));
            } else if (holder instanceof AskMessageHolder) {
                bindAskMessage((AskMessageHolder) holder, messages.get(position));
            } else if (holder instanceof LinkMessageHolder) {
                bindLinkMessage((LinkMessageHolder) holder, messages.get(position));
            } else if (holder instanceof MediaMessageHolder) {
                bindMediaMessage((MediaMessageHolder) holder, messages.get(position));
            } else if (holder instanceof RecordMessageHolder) {
                bindRecordMessage((RecordMessageHolder) holder, messages.get(position));
            } else if (holder instanceof FallbackMessageHolder) {
                bindFallbackMessage((FallbackMessageHolder) holder, messages.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Compares the type with equals, so "01" or " 1" match nothing, and a null type throws
         * NullPointerException. Example: "4" gives typeVideo (4), while "11" falls through to
         * super, which returns 0 and leads to a FallbackMessageHolder.
         */
        @Override
        public int getItemViewType(int position) {
            if (this.messages.get(position).getMessageType().equals("1")) {
                return typeText;
            } else if (this.messages.get(position).getMessageType().equals("2")) {
                return typePhoto;
            } else if (this.messages.get(position).getMessageType().equals("3")) {
                return typeVoice;
            } else if (this.messages.get(position).getMessageType().equals("4")) {
                return typeVideo;
            } else if (this.messages.get(position).getMessageType().equals("5")) {
                return typeImage;
            } else if (this.messages.get(position).getMessageType().equals("6")) {
                return typeBody;
            } else if (this.messages.get(position).getMessageType().equals("7")) {
                return typeAsk;
            } else if (this.messages.get(position).getMessageType().equals("8")) {
                return typeLink;
            } else if (this.messages.get(position).getMessageType().equals("9")) {
                return typeMedia;
            } else if (this.messages.get(position).getMessageType().equals("10")) {
                return typeRecord;
            } else if (this.messages.get(position).getMessageType().equals("99")) {
                return typeFallback;
            }
            return super.getItemViewType(position);
        }

        /**
         * Stores the given list itself and redraws every row. Because the activity keeps mutating
         * that same object, later changes appear only after another setList or notify call.
         */
        public void setList(ArrayList<MessageBean> mItems) {
            this.messages = mItems;
            notifyDataSetChanged();
        }

        /**
         * Reaches only holders created after this call; existing holders keep the listener they
         * were built with.
         */
        private void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * fromType "1" aligns the body right and shows the doctor's name, and "0" aligns it left
         * and shows the patient's name. Any other value leaves the gravity and name a recycled
         * view already had, and a null fromType throws.
         */
        private void bindTextMessage(TextMessageHolder holder, MessageBean msgItem) {

            if(msgItem == null){
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.bodyView.setHorizontalGravity(Gravity.RIGHT);
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.bodyView.setHorizontalGravity(Gravity.LEFT);
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());

            // contentChat is passed through ChatContentCodec.decode and wrapped in a String before
            // display, while sendTime is shown as the raw string.
            String contentChat = new String(ChatContentCodec.decode(msgItem.getContentChat()));
            holder.textView.setText(contentChat);
        }

        /**
         * Sets only the sender name, chosen by fromType, and the send time; the alignment is left
         * as the layout gives it.
         */
        private void bindPhotoMessage(PhotoMessageHolder holder, MessageBean msgItem) {

            if(msgItem == null){
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());
        }

        /**
         * Same name and time rule as bindPhotoMessage; fromType values other than "0" and "1" keep
         * the previous row's name.
         */
        private void bindVoiceMessage(VoiceMessageHolder holder, MessageBean msgItem) {

            if(msgItem == null){
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());
        }

        /**
         * Besides the name and time, treats contentChat as the address of a video and loads one of
         * its frames into the holder's videoView.
         */
        private void bindVideoMessage(VideoMessageHolder holder, MessageBean msgItem) {

            if(msgItem == null){
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());
            // videoUrl is an activity field, so while scrolling it holds the content of whichever
            // video row was bound last, not of any particular row.
            videoUrl = msgItem.getContentChat();
            // Glide's frameOf takes microseconds, so 1000 asks for the frame at 1 ms into the
            // video.
            loadVideoScreenshot(getContext(), videoUrl, holder.videoView, 1000);

        }

        private void bindImageMessage(ImageMessageHolder holder, MessageBean msgItem) {

            if (msgItem == null) {
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }

            holder.timeView.setText(msgItem.getSendTime());
        }

        /**
         * Like bindTextMessage, it aligns bodyView right for "1" and left for "0"; no message
         * content is set.
         */
        private void bindBodyMessage(BodyMessageHolder holder, MessageBean msgItem) {
            if (msgItem == null) {
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.bodyView.setHorizontalGravity(Gravity.RIGHT);
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.bodyView.setHorizontalGravity(Gravity.LEFT);
                holder.nameView.setText(msgItem.getPatientName());
            }

            holder.timeView.setText(msgItem.getSendTime());

        }

        /**
         * Name and time only, using the same fromType rule as the other bind methods.
         */
        private void bindAskMessage(AskMessageHolder holder, MessageBean msgItem) {

            if (msgItem == null) {
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());
        }

        /**
         * Name and time only; the first_ask view the holder found is left as inflated.
         */
        private void bindLinkMessage(LinkMessageHolder holder, MessageBean msgItem) {

            if (msgItem == null) {
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());

        }

        /**
         * Same fields as bindAskMessage, since both holders look up the same views.
         */
        private void bindMediaMessage(MediaMessageHolder holder, MessageBean msgItem) {
            if (msgItem == null) {
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());
        }

        /**
         * Name and time only, following the fromType rule where "1" means the doctor's name and
         * "0" the patient's.
         */
        private void bindRecordMessage(RecordMessageHolder holder, MessageBean msgItem) {
            if (msgItem == null) {
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());
        }

        /**
         * Fallback rows, including unknown type strings, still show the sender name and time so
         * the history has no gaps.
         */
        private void bindFallbackMessage(FallbackMessageHolder holder, MessageBean msgItem) {
            if (msgItem == null) {
                return;
            }

            if (msgItem.getFromType().equals("1")) {
                holder.nameView.setText(msgItem.getDoctorName());
            }
            if (msgItem.getFromType().equals("0")) {
                holder.nameView.setText(msgItem.getPatientName());
            }
            holder.timeView.setText(msgItem.getSendTime());
        }
    }

    /**
     * Callback shared by all holders. It receives the clicked view, whether the click was ITEM or
     * PRACTISE, and the position the row had in the last layout pass.
     */
    public interface ItemClickListener {
        void onItemClick(View view, ViewName name, int pos);
    }

    /**
     * PRACTISE is reported only for a view whose id is member_list_recycler; every other click is
     * ITEM.
     */
    public enum ViewName {ITEM, PRACTISE}

    /**
     * Looks up the name, time, text and body views once. Only the whole row is a click target, so
     * clicks report the item view itself.
     */
    private static class TextMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public MyTextView nameView;
        public MyTextView timeView;
        public MyTextView textView;
        public LinearLayout bodyView;

        public TextMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            textView = (MyTextView) itemView.findViewById(R.id.list_item_txt);
            bodyView = (LinearLayout) itemView.findViewById(R.id.message_item_body);
        }

        /**
         * A Java switch runs default only when no case matches, so putting it first changes
         * nothing: the id member_list_recycler gives PRACTISE and any other id gives ITEM. The
         * position is read at click time, not at bind time.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Both the row and the image view forward clicks, so a tap on the image reports the image view
     * rather than the row.
     */
    private static class PhotoMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public LinearLayout bodyView;
        public MyTextView nameView;
        public MyTextView timeView;
        public MyImageView imageView;

        public PhotoMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            bodyView = (LinearLayout) itemView.findViewById(R.id.message_item_body);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            imageView = (MyImageView) itemView.findViewById(R.id.list_item_image);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * The voice button is a second click target beside the row and is reported as the button view.
     */
    private static class VoiceMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public LinearLayout bodyView;
        public MyTextView nameView;
        public MyTextView timeView;
        public Button voiceButton;

        public VoiceMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            bodyView = (LinearLayout) itemView.findViewById(R.id.message_item_body);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            voiceButton = (Button) itemView.findViewById(R.id.list_item_voice_btn);
            voiceButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Only the row and the video frame image take clicks. The play overlay videoPlayView is looked
     * up but has no listener of its own.
     */
    private static class VideoMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public LinearLayout bodyView;
        public MyTextView nameView;
        public MyTextView timeView;
        public ImageView videoView;
        public ImageView videoPlayView;

        public VideoMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            bodyView = itemView.findViewById(R.id.message_item_body);
            nameView = itemView.findViewById(R.id.list_item_name);
            timeView = itemView.findViewById(R.id.list_item_time);
            videoView = itemView.findViewById(R.id.list_item_video);
            videoView.setOnClickListener(this);
            videoPlayView = itemView.findViewById(R.id.video_play);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Unlike PhotoMessageHolder, the image view gets no listener here, so the row is the only view
     * this holder registers.
     */
    private static class ImageMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public LinearLayout bodyView;
        public MyTextView nameView;
        public MyTextView timeView;
        public MyImageView imageView;

        public ImageMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            bodyView = (LinearLayout) itemView.findViewById(R.id.message_item_body);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            imageView = (MyImageView) itemView.findViewById(R.id.list_item_image);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * The first_ask view is the extra click target, alongside the row.
     */
    private static class BodyMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public LinearLayout bodyView;
        public MyTextView nameView;
        public MyTextView timeView;
        public LinearLayout firstAskView;

        public BodyMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            bodyView = (LinearLayout) itemView.findViewById(R.id.message_item_body);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            firstAskView = (LinearLayout) itemView.findViewById(R.id.first_ask);
            firstAskView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Looks up every content view the record layout may hold. The voice button, the video frame
     * and first_ask each forward clicks; the text and image views do not.
     */
    private static class AskMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public MyTextView nameView;
        public MyTextView timeView;
        public MyTextView textView;
        public MyImageView imageView;
        public Button voiceButton;
        public ImageView videoView;
        public ImageView videoPlayView;
        public LinearLayout firstAskView;

        public AskMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            textView = (MyTextView) itemView.findViewById(R.id.list_item_txt);
            imageView = (MyImageView) itemView.findViewById(R.id.list_item_image);
            voiceButton = (Button) itemView.findViewById(R.id.list_item_voice_btn);
            voiceButton.setOnClickListener(this);
            videoView = (ImageView) itemView.findViewById(R.id.list_item_video);
            videoView.setOnClickListener(this);
            videoPlayView = (ImageView) itemView.findViewById(R.id.video_play);
            firstAskView = (LinearLayout) itemView.findViewById(R.id.first_ask);
            firstAskView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Same click targets as BodyMessageHolder: the row and first_ask.
     */
    private static class LinkMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public LinearLayout bodyView;
        public MyTextView nameView;
        public MyTextView timeView;
        public LinearLayout firstAskView;

        public LinkMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            bodyView = (LinearLayout) itemView.findViewById(R.id.message_item_body);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            firstAskView = (LinearLayout) itemView.findViewById(R.id.first_ask);
            firstAskView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Same view lookups and click targets as AskMessageHolder.
     */
    private static class MediaMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public MyTextView nameView;
        public MyTextView timeView;
        public MyTextView textView;
        public MyImageView imageView;
        public Button voiceButton;
        public ImageView videoView;
        public ImageView videoPlayView;
        public LinearLayout firstAskView;

        public MediaMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            textView = (MyTextView) itemView.findViewById(R.id.list_item_txt);
            imageView = (MyImageView) itemView.findViewById(R.id.list_item_image);
            voiceButton = (Button) itemView.findViewById(R.id.list_item_voice_btn);
            voiceButton.setOnClickListener(this);
            videoView = (ImageView) itemView.findViewById(R.id.list_item_video);
            videoView.setOnClickListener(this);
            videoPlayView = (ImageView) itemView.findViewById(R.id.video_play);
            firstAskView = (LinearLayout) itemView.findViewById(R.id.first_ask);
            firstAskView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Identical in lookups and clicks to AskMessageHolder and MediaMessageHolder.
     */
    private static class RecordMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public MyTextView nameView;
        public MyTextView timeView;
        public MyTextView textView;
        public MyImageView imageView;
        public Button voiceButton;
        public ImageView videoView;
        public ImageView videoPlayView;
        public LinearLayout firstAskView;

        public RecordMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            textView = (MyTextView) itemView.findViewById(R.id.list_item_txt);
            imageView = (MyImageView) itemView.findViewById(R.id.list_item_image);
            voiceButton = (Button) itemView.findViewById(R.id.list_item_voice_btn);
            voiceButton.setOnClickListener(this);
            videoView = (ImageView) itemView.findViewById(R.id.list_item_video);
            videoView.setOnClickListener(this);
            videoPlayView = (ImageView) itemView.findViewById(R.id.video_play);
            firstAskView = (LinearLayout) itemView.findViewById(R.id.first_ask);
            firstAskView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Also used for types getItemViewType does not recognise, with the same lookups as
     * AskMessageHolder.
     */
    private static class FallbackMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        public MyTextView nameView;
        public MyTextView timeView;
        public MyTextView textView;
        public MyImageView imageView;
        public Button voiceButton;
        public ImageView videoView;
        public ImageView videoPlayView;
        public LinearLayout firstAskView;

        public FallbackMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            nameView = (MyTextView) itemView.findViewById(R.id.list_item_name);
            timeView = (MyTextView) itemView.findViewById(R.id.list_item_time);
            textView = (MyTextView) itemView.findViewById(R.id.list_item_txt);
            imageView = (MyImageView) itemView.findViewById(R.id.list_item_image);
            voiceButton = (Button) itemView.findViewById(R.id.list_item_voice_btn);
            voiceButton.setOnClickListener(this);
            videoView = (ImageView) itemView.findViewById(R.id.list_item_video);
            videoView.setOnClickListener(this);
            videoPlayView = (ImageView) itemView.findViewById(R.id.video_play);
            firstAskView = (LinearLayout) itemView.findViewById(R.id.first_ask);
            firstAskView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    default:
                        listener.onItemClick(v, ViewName.ITEM, getLayoutPosition());
                        break;
                    case R.id.member_list_recycler:
                        listener.onItemClick(v, ViewName.PRACTISE, getLayoutPosition());
                        break;
                }
            }
        }
    }

    /**
     * Presenter callback that shows the given text as a short toast.
     */
    @Override
    public void showToast(String str) {
        ToastUtil.show(this, str, Toast.LENGTH_SHORT);
    }

    /**
     * Does nothing while progressDialog is null.
     */
    @Override
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void addGroupInfoResult(String groupId) {


    }

    /**
     * Answers presenter.findByIsFirstVisit, which the create_receipe click triggers, and passes
     * the first-visit state on with the ids this screen holds. patientId is only set by a page-1
     * reloadMessage that has at least one message, so before that it is sent as null.
     */
    @Override
    public void getIsFirstVisit(String isFirstVisitState) {

        Intent intent = new Intent();
        intent.setClass(MessageHistoryList2Activity.this, CreateRecipeNewActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("visitID", visitId);
        intent.putExtra("visitName", visitName);
        intent.putExtra("inquiryId", inquiryId);
        intent.putExtra("isFirstVisitState", isFirstVisitState);
        startActivity(intent);

    }


    /**
     * Handles the two buttons wired in setListener; row clicks go through ItemClickListener
     * instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_receipe:

                // Does not open the next screen itself; it waits for the presenter to call
                // getIsFirstVisit.
                presenter.findByIsFirstVisit(visitId);

                break;

            case R.id.select_doc:
                Intent intent = new Intent();
                intent.setClass(MessageHistoryList2Activity.this, SelectChatDocActivity.class);
                intent.putExtra("inquiryId", inquiryId);
                // Request code 3 is the value onActivityResult checks for.
                startActivityForResult(intent, 3);
                break;

            default:
                break;
        }
    }

    /**
     * On a successful doctor pick, restarts paging at 1 and reloads using the returned docId in
     * place of the stored doctor id, so reloadMessage replaces the list instead of prepending to
     * it. Other results only go to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == RESULT_OK) {
            pageIndex = 1;//清除页码数据
            // For a RESULT_OK reply, data and its extras must not be null.
            docId = data.getExtras().getString("docId");

            presenter.getMessage(inquiryId, docId, pageIndex);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Page 1 replaces the list and later pages go in front of it; either way, each page is shown
     * in the reverse of the order it arrived. Example: with [A, B] shown and page 2 arriving as
     * [X, Y], reversing gives [B, A], appending gives [B, A, X, Y], and reversing again gives [Y,
     * X, A, B].
     */
    @Override
    public void reloadMessage(ArrayList<MessageBean> messages) {

        if(pageIndex == 1){
            // Reverses the presenter's list in place and keeps that very object, so the caller's
            // list becomes what the adapter displays.
            Collections.reverse(messages);
            this.messages = messages;
            // setList both stores the reference and notifies, so from here on the adapter and
            // this.messages are one list.
            adapter.setList(this.messages);
            //从第一条消息获取患者id
            if (!this.messages.isEmpty()) {
                // Index 0 after the reversal is the last element of the page as it was received.
                patientId = this.messages.get(0).getPatientId();
            }
            //一直在最后一条消息
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);

        }

        // The two reversals around the appends put the new page at the front without any index
        // arithmetic, and the list remains the object the adapter holds. No scroll happens here,
        // and a pageIndex below 1 matches neither branch.
        if(pageIndex > 1){
            Collections.reverse(this.messages);
            for (MessageBean bean : messages) {
                this.messages.add(bean);
            }
            Collections.reverse(this.messages);
            adapter.setList(this.messages);
        }
    }

    /**
     * Returns the activity itself; this class uses it for preferences, resources and Glide.
     */
    @Override
    public Context getContext() {
        return this;
    }


    private Dialog progressDialog;
    /**
     * Doctor id returned by SelectChatDocActivity; it stays empty until a pick comes back.
     */
    String docId = "";
    private String videoUrl;
    /**
     * Taken from the first shown message of a page-1 load and passed on to
     * CreateRecipeNewActivity.
     */
    private String patientId;

    /**
     * 加载 uri对应的视频某一帧的缩略图
     */
    public static void loadVideoScreenshot(final Context context, String uri,
                                           ImageView imageView, long frameTime) {

        // frameTime is in microseconds. OPTION_CLOSEST lets the decoder return the frame nearest
        // that time even when it is not a key frame.
        BaseRequestOptions requestOptions = RequestOptions.frameOf(frameTime);

        requestOptions.set(VideoDecoder.FRAME_OPTION,
                MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation is applied to the decoded frame before Glide puts it into imageView.
        requestOptions.transform(new VideoFrameTransformation(context));

        // Glide.with(context) ties the request to that context's lifecycle. The load is
        // asynchronous, and a later into() on the same ImageView replaces this request, which is
        // what recycled rows rely on.
        Glide.with(context)
                .load(uri)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Read from the "visitID" extra. It is used for the first-visit query and forwarded, together
     * with visitName, to CreateRecipeNewActivity.
     */
    private String visitId;
    private String visitName;
    private ArrayList<String> tempNames = new ArrayList<>();
    /**
     * Page number for the presenter and for the branch in reloadMessage, where 1 means replace and
     * above 1 means prepend. onActivityResult sets it back to 1 when a doctor is picked.
     */
    int pageIndex = 1;

}
