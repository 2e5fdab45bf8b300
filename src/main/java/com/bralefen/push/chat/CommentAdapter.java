/*
 * Adapter that turns a list of ChatBean entries into chat rows with colored text. getItemViewType
 * maps each bean.type code to one of eight row types. getView inflates a row for that type only
 * when no recycled view is given and keeps a CommentViewHolder in the view tag. It then switches
 * on bean.type again to build a SpannableStringBuilder through buildColoredText, buildChatText or
 * buildLevelText. The result is cached in bean.chatText, so each bean is formatted once. Clicks go
 * through one shared CommentClickListener to clickListener, and the spanColors array and
 * StringBuffer are shared scratch state, so calls must not overlap across threads.
 */
package com.bralefen.push.chat;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.bralefen.analytics.StatTracker;
import com.bralefen.bean.AuchorBean;
import com.bralefen.event.AppPrefs;
import com.bralefen.game.R;
import com.bralefen.image.FrescoImageLoader;
import com.bralefen.push.bean.ChatBean;
import com.bralefen.user.UserPrefs;
import com.bralefen.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    public static final String EMPTY_TEXT = "";
    private static final String UNUSED_TEXT_T = "";
    private static final String UNUSED_TEXT_U = "";
    private static final String EMPTY_TAG = "";

    /**
     * Color arrays are indexed by argument position in buildColoredText: entry i colors the i-th
     * string passed in. Each array must therefore be at least as long as the argument list it is
     * used with, which is two entries for name and text here, or three for COLORS_78.
     */
    private static final int[] COLORS_42 = new int[]{R.color.chat_user_name, R.color.chat_yellow};
    private static final int[] COLORS_17 = new int[]{R.color.chat_user_name, R.color.chat_yellow};
    private static final int[] COLORS_30 = new int[]{R.color.chat_user_name, R.color.chat_yellow};

    /**
     * Read by buildLevelText, which uses only entries 0 and 1: up to level 30, entry 1 colors the
     * whole line and entry 0 the name; above 30 the two roles swap.
     */
    private static final int[] LEVEL_COLORS_LOW = new int[]{R.color.chat_user_name, R.color.chat_color_bg8};
    private static final int[] LEVEL_COLORS_HIGH = new int[]{R.color.chat_yellow, R.color.chat_user_name, R.color.chat_yellow};

    private static final int[] COLORS_18 = new int[]{R.color.chat_user_name, R.color.chat_red};
    private static final int[] COLORS_41 = new int[]{R.color.chat_blue, R.color.chat_yellow};
    private static final int[] COLORS_37 = new int[]{R.color.chat_user_name, R.color.chat_yellow};
    private static final int[] COLORS_78 = new int[]{R.color.chat_user_name, R.color.chat_yellow, R.color.chat_user_name};

    /**
     * Row type ids; getItemViewType returns only values 0 to 7, which stay below the count of 8
     * from getViewTypeCount, as ListView recycling requires.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_NOTICE = 1;

    private static final int VIEW_TYPE_2 = 2;
    private static final int VIEW_TYPE_3 = 3;
    private static final int VIEW_TYPE_4 = 4;
    private static final int VIEW_TYPE_5 = 5;
    private static final int VIEW_TYPE_6 = 6;
    private static final int VIEW_TYPE_7 = 7;
    private static final int VIEW_TYPE_8 = 8;

    private Context context;
    private List<ChatBean> chatList;
    private LayoutInflater inflater;
    /**
     * Read once from a dimension resource and used as both the width and the height of the
     * placeholder view for type 0 rows.
     */
    private int itemHeight;
    /**
     * Room anchor set through setAnchor. Types 17, 18, 30, 37, 42 and 43 compare uids against it.
     * While it is null, types 18 and 30 set no text, and types 17 and 42 take their non-anchor
     * branch.
     */
    private AuchorBean anchor;

    /**
     * Prepended to the name segment and the text segment of built lines; both start empty.
     */
    private String namePrefix = EMPTY_TEXT;
    private String textPrefix = EMPTY_TEXT;
    private boolean showNames = true;
    private boolean songMode;

    /**
     * Four-slot scratch array that buildChatText fills and passes to buildColoredText. Slots the
     * current call does not write keep their values from earlier calls; for example, slot 2 stays
     * white after any message that started with the user's own name.
     */
    int[] spanColors = new int[4];
    /**
     * Shared buffer that buildColoredText clears and refills on every call to join its arguments.
     */
    StringBuffer builder = new StringBuffer();
    ChatListener clickListener;
    /**
     * One listener instance serves all rows; it finds the clicked bean through the view tag that
     * CommentViewHolder.bind sets.
     */
    private View.OnClickListener itemClickHandler = new CommentClickListener(this);
    /**
     * Passed as the flag to buildChatText for types 9 and 14; while it is false, the sender name
     * and textPrefix stay in the line.
     */
    private boolean showSender = false;
    /**
     * Display name read once when the adapter is built; a message that starts with it has that
     * prefix removed before display (see startsWithSelfPrefix).
     */
    private String selfPrefix;

    public CommentAdapter(Context context, List<ChatBean> list, boolean songMode) {
        this.songMode = songMode;
        this.context = context;
        this.chatList = list;
        inflater = LayoutInflater.from(context);
        selfPrefix = UserPrefs.getDisplayName();
        itemHeight = context.getResources().getDimensionPixelSize(
                R.dimen.comment_list_item_height);
        // Writes a static field on StatTracker, so each new adapter overwrites it with the uid
        // current at that time.
        StatTracker.userId = UserPrefs.getUid();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list, and null beans, fall back to the notice type instead
        // of throwing.
        if (position >= chatList.size()) {
            return VIEW_TYPE_NOTICE;
        }
        ChatBean bean = chatList.get(position);
        int type;
        if (bean == null) {
            type = VIEW_TYPE_NOTICE;
        } else {
            // Several codes share one row type. For example, 30 and 78 both give VIEW_TYPE_5, the
            // gift layout, while 14 and any unlisted code fall to VIEW_TYPE_NOTICE.
            switch (bean.type) {
                case 0:
                    type = VIEW_TYPE_EMPTY;
                    break;

                case 9:
                case 18:
                    type = VIEW_TYPE_NOTICE;
                    break;

                case 10:
                    type = VIEW_TYPE_6;
                    break;

                case 11:
                case 31:
                case 73:
                    type = VIEW_TYPE_3;
                    break;

                case 17:
                case 37:
                case 42:
                case 43:
                    type = VIEW_TYPE_2;
                    break;

                case 30:
                case 78:
                    type = VIEW_TYPE_5;
                    break;

                case 41:
                case 102:
                    type = VIEW_TYPE_4;
                    break;

                case 104:
                    type = VIEW_TYPE_7;
                    break;

                default:
                    type = VIEW_TYPE_NOTICE;
                    break;
            }
        }
        return type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return null == chatList ? 0 : chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        final int type = getItemViewType(position);
        View view = convertView;
        // A row and its holder are created only when no recycled view is given; ListView hands
        // back a convertView only for the same view type, so the holder in its tag matches the
        // layout.
        if (null == view) {
            switch (type) {
                case VIEW_TYPE_EMPTY:
                    // Type 0 rows get a bare View with no children, so their holder finds no
                    // views; getView has no bean.type 0 case, so nothing touches those views.
                    view = new View(context);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            itemHeight, itemHeight);
                    view.setLayoutParams(params);
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                    break;

                case VIEW_TYPE_NOTICE:
                    view = inflater.inflate(getNoticeLayout1(), null, false);
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                    break;

                case VIEW_TYPE_2:
                    view = inflater.inflate(getNoticeLayout3(), null, false);
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                    break;

                case VIEW_TYPE_3:
                    view = inflater.inflate(getNoticeLayout4(), null, false);
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                    break;

                case VIEW_TYPE_4:
                    view = inflater.inflate(getNoticeLayout5(), null, false);
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                    break;

                case VIEW_TYPE_5:
                    view = inflater.inflate(getGiftLayout(), null, false);
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                    break;

                case VIEW_TYPE_6:
                    view = inflater.inflate(getNoticeLayout2(), null, false);
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                    break;

                case VIEW_TYPE_7:
                    view = inflater.inflate(getNoticeLayout5(), null, false);
                    holder = new CommentViewHolder(view);
                    view.setTag(holder);
                    break;
            }
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // A position past the end of the list returns the row without binding anything.
        if (null == chatList || chatList.size() <= position) {
            return view;
        }

        ChatBean bean = chatList.get(position);
        switch (bean.type) {
            case 9:
            case 14: {
                holder.bind(bean);
                holder.chatComment.setOnClickListener(itemClickHandler);
                // Text is built only when the bean has none cached, so later changes to the anchor
                // or the prefixes do not affect beans already formatted.
                if (bean.chatText == null) {
                    bean.chatText = buildChatText(showSender, bean);
                }
                holder.chatComment.setText(bean.chatText);
            }
            break;

            case 10: {
                //用户等级升级公告
                holder.bind(bean);
                holder.chatComment.setOnClickListener(itemClickHandler);
                if (bean.chatText == null) {
                    // buildLevelText returns null when the anchor, its name or the join text is
                    // missing, so the display falls back to an empty string.
                    bean.chatText = buildLevelText(context, bean);
                }
                holder.chatComment.setText(bean.chatText == null ? EMPTY_TEXT : bean.chatText);
            }
            break;

            case 11: {
                // Types 11, 31, 73, 102 and 104 show chatText prepared elsewhere. The click
                // listener is removed because bind is not called here, and the tag may still hold
                // a bean from a recycled row.
                holder.chatComment.setOnClickListener(null);

                holder.chatComment.setText(bean.chatText);
            }
            break;

            case 17: {
                holder.bind(bean);
                holder.chatComment.setOnClickListener(itemClickHandler);
                // If the bean's anchor is the room anchor and a following user is present, the
                // shown text becomes that user's verified name and the name segment stays empty.
                // Otherwise the name segment is the bean's anchor name and the text is cleared.
                if (bean.anchorBean != null && anchor != null && bean.following != null
                        && bean.anchorBean.uid.equals(anchor.uid)) {
                    bean.text = "" + bean.following.getVerifiedName();
                    if (null == bean.chatText) {
                        bean.chatText = buildColoredText(context, true, EMPTY_TAG, COLORS_17,
                                namePrefix + "", textPrefix
                                        + bean.text);
                    }
                    holder.chatComment.setText(bean.chatText);
                } else {
                    bean.text = "";
                    if (null == bean.chatText) {
                        bean.chatText = buildColoredText(context, true, EMPTY_TAG, COLORS_17,
                                namePrefix + (bean.anchorBean == null ? EMPTY_TEXT : bean.anchorBean.getVerifiedName()), textPrefix
                                        + bean.text);
                    }
                    holder.chatComment.setText(bean.chatText);
                }


            }
            break;

            case 18: {
                holder.chatComment.setOnClickListener(null);
                // A line is built only when both the room anchor and the bean's anchor are known;
                // the anchor name takes the first COLORS_18 color.
                if (anchor != null && bean != null && bean.anchorBean != null) {
                    if (null == bean.chatText) {
                        bean.chatText = buildColoredText(context, true, EMPTY_TAG, COLORS_18,
                                namePrefix + bean.anchorBean.getVerifiedName(), textPrefix
                                        + "");
                    }
                    holder.chatComment.setText(bean.chatText);
                }
            }
            break;


            case 42: {
                holder.bind(bean);
                holder.chatComment.setOnClickListener(itemClickHandler);
                // Same split as type 17, except that the matching branch clears bean.text and the
                // other branch keeps it as is, so an anchor match shows only textPrefix.
                if (bean.anchorBean != null && anchor != null && bean.following != null
                        && bean.anchorBean.uid.equals(anchor.uid)) {
                    bean.text = "";
                    if (null == bean.chatText) {
                        bean.chatText = buildColoredText(context, true, EMPTY_TAG, COLORS_42,
                                namePrefix + "", textPrefix
                                        + bean.text);
                    }
                    holder.chatComment.setText(bean.chatText);
                } else {
                    if (null == bean.chatText) {
                        bean.chatText = buildColoredText(context, true, EMPTY_TAG, COLORS_42,
                                namePrefix + (bean.anchorBean == null ? EMPTY_TEXT : bean.anchorBean.getVerifiedName()), textPrefix
                                        + bean.text);
                    }
                    holder.chatComment.setText(bean.chatText);
                }
            }
            break;

            case 102: {
                holder.chatComment.setOnClickListener(null);
                holder.chatComment.setText(bean.chatText);
            }
            break;

            case 104: {
                holder.chatComment.setOnClickListener(null);
                holder.chatComment.setText(bean.chatText);
            }
            break;

            case 30: {
                // 接收礼物，给谁送的礼物
                String giftno = EMPTY_TEXT;
                // The gift line is built only when anchor, receiver, sender and gift info are all
                // present; otherwise this case sets nothing on the row.
                if (anchor != null && bean.receiver != null && bean.sender != null && bean.giftInfo != null) {
                    holder.bind(bean);
                    if (bean.giftInfo.relativeInfo != null
                            && bean.giftInfo.relativeInfo.isKTV()) {
                        giftno = "";
                    }
                    // 主播接收礼物
                    if (TextUtils.equals(anchor.uid, bean.receiver.uid)) {
                        giftno += "";
                    } else {
                        giftno += "" + bean.receiver.getVerifiedName() + "  ";
                    }
                    // The gift name is appended only when relativeInfo and its property are both
                    // present, whichever of the privilege, sun-gift or repeat branches applies.
                    if (bean.giftInfo.relativeInfo != null
                            && bean.giftInfo.relativeInfo.property != null) {
                        if (bean.giftInfo.relativeInfo.property.property_android != null
                                && bean.giftInfo.relativeInfo.property.property_android.isPrivilegeGift()) {
                            giftno += "" + bean.giftInfo.giftname;
                        } else if (bean.giftInfo.isSunGift()) {
                            giftno += "" + bean.giftInfo.giftname + "";
                        } else {
                            if (!TextUtils.isEmpty(bean.giftInfo.relativeInfo.repeatId)
                                    && bean.giftInfo.relativeInfo.repeatNum > 0) {
                                giftno += "" + bean.giftInfo.giftname;
                            } else {
                                giftno += "" + bean.giftInfo.giftname;
                            }
                        }
                    }


                    if (TextUtils.equals(anchor.uid, bean.receiver.uid)) {
                        holder.commentIcon.setVisibility(View.VISIBLE);
                        FrescoImageLoader.getInstance().displayUri(holder.commentIcon, bean.giftInfo.icon);
                    } else {
                        holder.commentIcon.setVisibility(View.GONE);
                    }
                    // The sender name takes the first COLORS_30 color, and the receiver-and-gift
                    // part takes the second.
                    if (bean.chatText == null) {
                        bean.chatText = buildColoredText(context, true, EMPTY_TAG,
                                COLORS_30,
                                namePrefix + bean.sender.getVerifiedName(),
                                textPrefix + giftno);
                    }

                    holder.chatComment.setText(bean.chatText);
                    holder.bind(bean);
                    holder.chatComment.setOnClickListener(itemClickHandler);
                }
            }
            break;

            case 31:
            case 73: {
                holder.chatComment.setOnClickListener(null);
                holder.chatComment.setText(bean.chatText);
            }
            break;

            case 37:
            case 43: {
                holder.bind(bean);
                holder.chatComment.setOnClickListener(itemClickHandler);
                String enterFensiText = EMPTY_TEXT;
                if (anchor != null && bean.operator != null && TextUtils.equals(anchor.uid, bean.operator.uid)) {
                    enterFensiText = "";
                } else {
                    enterFensiText = "";
                }
                // bean.anchorBean is read here without a null check, so beans of types 37 and 43
                // must carry one.
                if (null == bean.chatText) {
                    bean.chatText = buildColoredText(context, true, EMPTY_TAG, COLORS_37,
                            namePrefix + bean.anchorBean.getVerifiedName(), textPrefix
                                    + enterFensiText);
                }
                holder.chatComment.setText(bean.chatText);
            }
            break;

            case 41:
                holder.chatComment.setOnClickListener(null);

                // The system name goes first, without namePrefix, and takes chat_blue; textPrefix
                // plus the text takes chat_yellow.
                if (null == bean.chatText) {
                    bean.chatText = buildColoredText(context, true, EMPTY_TAG, COLORS_41,
                            bean.sysname, textPrefix + bean.text);
                }
                holder.chatComment.setText(bean.chatText);
                break;

            case 78: {
                holder.bind(bean);
                // The three segments map to the three COLORS_78 entries: sharer name, then
                // textPrefix, then the clicking user's name. Both shareUser and clickShareUser
                // must be non-null.
                if (null == bean.chatText) {
                    bean.chatText = buildColoredText(context, true, EMPTY_TAG, COLORS_78,
                            namePrefix + bean.shareUser.getVerifiedName(), textPrefix
                                    + "", "" + bean.clickShareUser.getVerifiedName());
                }

                holder.chatComment.setText(bean.chatText);
                holder.chatComment.setOnClickListener(itemClickHandler);
                // The icon is hidden because type 78 shares its row type with type 30, whose
                // recycled row may have shown it.
                holder.commentIcon.setVisibility(View.GONE);
            }
            break;

            // Other codes, including 0, leave the row as it was inflated or recycled.
            default:
                break;
        }
        return view;

    }

    public void setClickListener(ChatListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAnchor(AuchorBean anchor) {
        this.anchor = anchor;
    }


    /**
     * A null or empty verified name becomes the empty string, so length and indexOf calls in
     * buildLevelText keep working; anchorBean itself must be non-null.
     */
    private String getAnchorName(ChatBean bean) {
        String name = bean.anchorBean.getVerifiedName();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        return name;
    }

    private SpannableStringBuilder buildPlainChat(ChatBean bean) {
        return buildChatText(false, bean);
    }

    /**
     * Builds the line for types 9 and 14. It strips the user's own name from the front of the
     * message, picks colors into spanColors, and passes name and message as separate segments.
     * Example with flag false, empty prefixes and a message from another user that does not start
     * with the user's name: anchor name Ann and text hi give Annhi, with Ann in chat_user_name and
     * hi in white.
     */
    private SpannableStringBuilder buildChatText(boolean flag, ChatBean bean) {
        // A message counts as fromSelf only when the bean is not the sender and its text begins
        // with selfPrefix.
        boolean fromSelf = startsWithSelfPrefix(bean.text, bean.isSender);
        String msg = bean.text;
        if (fromSelf) {
            msg = stripSelfPrefix(bean.text);
        }
        if (TextUtils.isEmpty(msg)) {
            msg = EMPTY_TEXT;
        }
        // bean.anchorBean must be non-null here; an empty name becomes the empty string.
        String name = bean.anchorBean.getVerifiedName();
        if (TextUtils.isEmpty(name)) {
            name = EMPTY_TEXT;
        }

        // 如果是猜歌的弹幕，尝试为弹幕加上猜歌颜色
        StringBuffer builder = new StringBuffer();
        builder.append(UNUSED_TEXT_T).append(" ");
        if (fromSelf) {
            builder.append(UNUSED_TEXT_U);
        }
        builder.append(UNUSED_TEXT_T);

        // Slot 1 colors the message when it does not start with the user's name: yellow when the
        // bean's anchor uid equals the logged-in uid, white otherwise.
        boolean self = TextUtils.equals(bean.anchorBean.getUid(), UserPrefs.getUid());
        spanColors[0] = R.color.chat_user_name;
        if (self) {
            spanColors[1] = R.color.chat_yellow;
        } else {
            spanColors[1] = android.R.color.white;
        }
        // Written only for fromSelf messages, where buildColoredText colors the message with slot
        // 2.
        if (fromSelf) {
            spanColors[2] = android.R.color.white;
        }

        String hit = null;
        // Song highlighting applies only to type 9 beans with a positive songid while songMode is
        // on. It writes chat_yellow into the first slot from 1 to 3 that is still 0, and hit,
        // being an empty string, adds no visible segment.
        if (bean.type == 9 && bean.songid > 0 && songMode) {
            if (spanColors[1] == 0) {
                spanColors[1] = R.color.chat_yellow;
                hit = EMPTY_TEXT;
            } else if (spanColors[2] == 0) {
                spanColors[2] = R.color.chat_yellow;
                hit = EMPTY_TEXT;
            } else {
                spanColors[3] = R.color.chat_yellow;
                hit = EMPTY_TEXT;
            }
        }

        String colon = textPrefix;
        // With the flag set, name and colon are dropped unless this is a song-mode message with a
        // songid; with the flag unset, both are kept.
        if (flag && bean.songid > 0 && songMode) {

        } else if (flag) {
            colon = EMPTY_TEXT;
            name = EMPTY_TEXT;
        }
        // The empty second segment is skipped but still takes index 1, which moves msg to index 2
        // and hit to index 3.
        if (fromSelf) {
            return buildColoredText(context, true, builder.toString(), spanColors, namePrefix
                    + name + colon, EMPTY_TEXT, msg, hit);
        } else {
            return buildColoredText(context, true, builder.toString(), spanColors, namePrefix
                    + name + colon, msg, hit);
        }
    }


    /**
     * Uses indexOf equal to 0 as a starts-with test. String concatenation turns a null selfPrefix
     * into the text null, and that text is what gets matched.
     */
    private boolean startsWithSelfPrefix(String prefix, boolean isSenderAnchor) {
        return !TextUtils.isEmpty(prefix) && !isSenderAnchor
                && prefix.indexOf(EMPTY_TEXT + selfPrefix) == 0;
    }

    /**
     * Removes selfPrefix from the front when it is there. A message that is exactly the prefix
     * becomes null, which buildChatText turns into an empty string. Example: prefix Ann and
     * message Annhello give hello.
     */
    private String stripSelfPrefix(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String prefix = EMPTY_TEXT + selfPrefix;
            if (msg.indexOf(prefix) == 0) {
                if (msg.length() == prefix.length()) {
                    msg = null;
                } else {
                    msg = msg.substring(prefix.length(), msg.length());
                }
            }
        }
        return msg;
    }

    /**
     * Joins the non-empty arguments into one string and colors each one with the spanColors entry
     * at the same index; empty or null arguments add no text and no span but still use up their
     * index. Example: arguments Ann, empty, hi with colors a, b, c give Annhi, with Ann over 0 to
     * 3 in a and hi over 3 to 5 in c. spanColors needs an entry for every index that holds a
     * non-empty argument.
     */
    public SpannableStringBuilder buildColoredText(Context context, boolean allowBlank,
                                                   String delim, int[] spanColors, String... argv) {
        SpannableStringBuilder builder = null;
        int argc = argv.length;

        // The shared buffer still holds the previous call's text, so it is cleared first.
        this.builder.delete(0, this.builder.length());
        for (int i = 0; i < argc; i++) {
            if (!TextUtils.isEmpty(argv[i])) {
                this.builder.append(argv[i]);
            }
        }
        builder = new SpannableStringBuilder(this.builder.toString());
        int spanStart = 0;
        for (int i = 0; i < argc; i++) {
            if (TextUtils.isEmpty(argv[i])) {
                continue;
            }
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of a segment takes that
            // segment's color.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                            spanColors[i])), spanStart, spanStart + argv[i].length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // The offset advances only for segments that were appended, which keeps the spans
            // aligned with the joined text.
            spanStart += argv[i].length();
        }

        return builder;
    }

    /**
     * Builds the level-up line: the join text from AppPrefs is split at a marker index, the anchor
     * name is inserted, and then the whole line and the name get separate colors chosen by whether
     * the level is above 30. Returns null when the bean, its anchor, the name or the join text is
     * missing or empty.
     */
    private SpannableStringBuilder buildLevelText(Context context, ChatBean chatBean) {
        SpannableStringBuilder builder = null;
        if (chatBean != null && chatBean.anchorBean != null) {
            String name = chatBean.anchorBean.getVerifiedName();
            int level = chatBean.anchorBean.level;
            if (name != null) {
                String content = AppPrefs.getJoinText(chatBean);
                if (!TextUtils.isEmpty(content)) {
                    List<String> sections = new ArrayList<>();
                    int index = content.indexOf("");
                    // Up to level 30 the level number is not shown; above 30 it is written after
                    // the first part of the content, or before the name.
                    if (level <= 30) {
                        // When a marker is found past position 0, the content is split around the
                        // name; when the marker is the last character, the name goes after the
                        // content instead.
                        if (index >= 0 && index != 0) {
                            if (index == content.length() - 1) {
                                sections.add(namePrefix + content + "  ");
                                sections.add(getAnchorName(chatBean));
                            } else {
                                sections.add(UrlUtils.formatString("", namePrefix, content.substring(0, index), "  "));
                                sections.add(getAnchorName(chatBean) + "  ");
                                sections.add(content.substring(index));
                            }
                        } else {
                            sections.add(UrlUtils.formatString("",namePrefix, getAnchorName(chatBean), "  "));
                            sections.add(content);
                        }
                    } else {
                        if (index >= 0 && index != 0) {
                            if (index == content.length() - 1) {
                                sections.add(content.substring(0, index) + "  " + level + "");
                                sections.add(getAnchorName(chatBean));
                            } else {
                                sections.add(content.substring(0, index) + "  " + level + "");
                                sections.add(getAnchorName(chatBean) + "  ");
                                sections.add(content.substring(index + 1));
                            }
                        } else {
                            // Above level 30 with no marker past position 0, the first character
                            // of the content is dropped after the level and the name.
                            sections.add(level + "" + getAnchorName(chatBean) + "  ");
                            sections.add(content.substring(1));
                        }
                    }
                    StringBuilder builderStr = new StringBuilder();
                    int size = sections.size();
                    for (int i = 0; i < size; i++) {
                        builderStr.append(sections.get(i));
                    }
                    builder = new SpannableStringBuilder(builderStr.toString());
                    // In both branches the name ends up in chat_user_name. Up to level 30 the rest
                    // of the line takes chat_color_bg8 from LEVEL_COLORS_LOW; above 30 it takes
                    // chat_yellow from LEVEL_COLORS_HIGH.
                    int[] colors = LEVEL_COLORS_LOW;
                    if (level > 30) {
                        colors = LEVEL_COLORS_HIGH;
                        // The name span starts where the name first occurs in the joined text and
                        // runs for the name's length.
                        int start1 = builderStr.indexOf(getAnchorName(chatBean));
                        builder.setSpan(new ForegroundColorSpan(
                                        context.getResources().getColor(colors[0])),
                                0, builderStr.length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        int end1 = start1 + getAnchorName(chatBean).length();
                        builder.setSpan(new ForegroundColorSpan(
                                        context.getResources().getColor(colors[1])),
                                start1, end1,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        int start1 = builderStr.indexOf(getAnchorName(chatBean));
                        builder.setSpan(new ForegroundColorSpan(
                                        context.getResources().getColor(colors[1])),
                                0,
                                builderStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        int end1 = start1 + getAnchorName(chatBean).length();
                        builder.setSpan(new ForegroundColorSpan(
                                        context.getResources().getColor(colors[0])),
                                start1, end1,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }

            }
        }
        return builder;
    }

    /**
     * Every row type except the gift type inflates the same notice layout.
     */
    private int getNoticeLayout1() {
        return R.layout.list_item_comment_noticet;
    }

    private int getNoticeLayout2() {
        return R.layout.list_item_comment_noticet;
    }

    private int getNoticeLayout3() {
        return R.layout.list_item_comment_noticet;
    }

    private int getNoticeLayout4() {
        return R.layout.list_item_comment_noticet;
    }

    private int getNoticeLayout5() {
        return R.layout.list_item_comment_noticet;
    }

    private int getGiftLayout() {
        return R.layout.list_item_comment_gift;
    }

    private int getNoticeLayout6() {
        return R.layout.list_item_comment_noticet;
    }

    private int getNoticeLayout7() {
        return R.layout.list_item_comment_noticet;
    }

}
