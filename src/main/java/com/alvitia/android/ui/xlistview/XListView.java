/*
 * Adds a header row and an optional footer to a ListView and drives pull-to-refresh from
 * onTouchEvent. The header's layout height is the only drag state: moves at the top of the list
 * grow it, and on release a height past headerHeight enters the refreshing state and calls the
 * listener; otherwise the header collapses to zero. While refreshing is set, touches go straight
 * to ListView. Only showRefreshProgress, reached directly or by release, enters that state, and
 * only stopRefresh leaves it. The footer is added or removed only when pullLoadEnable actually
 * changes.
 */
package com.alvitia.android.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberia.app.R;

/**
 * 下拉刷新列表：头部（第 0 行）下拉超过其高度后松手即调用 onRefresh；
 * 开启加载更多时底部显示“加载更多”，点击调用 onLoadMore。
 */
public class XListView extends ListView {

    /** 头部内容高度，与 xlistview_header 中一致 */
    private static final int HEADER_HEIGHT_DP = 60;

    private final View header;
    private final View headerArrow;
    private final View headerProgress;
    private final TextView headerHint;
    private final View footer;
    /**
     * Header height in pixels, 60 dp times density, e.g. 180 px at density 3; it is also the drag
     * distance needed to refresh.
     */
    private final int headerHeight;

    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    /**
     * Last raw Y of the current gesture; -1 means no gesture is being tracked, so the next event
     * starts one.
     */
    private float lastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
        headerArrow = header.findViewById(R.id.xlistview_header_arrow);
        headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        // Starts collapsed. Inflating with this list as root gives the header the
        // AbsListView.LayoutParams that setHeaderHeight casts to.
        setHeaderHeight(0);
        // The false flag makes the header row not selectable, so it cannot be clicked or selected
        // like a data row.
        addHeaderView(header, null, false);
        footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        // Footer clicks do nothing until a listener has been set.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        // Only a change of state touches the footer, so repeated calls with the same value never
        // add it twice or remove it when it is absent.
        if (enable && !pullLoadEnable) {
            addFooterView(footer);
        } else if (!enable && pullLoadEnable) {
            removeFooterView(footer);
        }
        pullLoadEnable = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 只显示“正在刷新”，不调用 onRefresh（调用者自己去取数据，取完调用 stopRefresh）。
     */
    public void showRefreshProgress() {
        refreshing = true;
        headerArrow.setVisibility(View.INVISIBLE);
        headerProgress.setVisibility(View.VISIBLE);
        headerHint.setText("正在刷新…");
        setHeaderHeight(headerHeight);
    }

    public void stopRefresh() {
        refreshing = false;
        headerArrow.setVisibility(View.VISIBLE);
        headerProgress.setVisibility(View.INVISIBLE);
        headerHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With pull disabled or a refresh showing, ListView alone handles every event and lastY is
        // left untouched.
        if (!pullRefreshEnable || refreshing) {
            return super.onTouchEvent(ev);
        }
        // A DOWN always resets the start point; -1 also covers a gesture whose DOWN this code did
        // not see.
        if (lastY == -1 || ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        int height = header.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Drags only when row 0 is the first visible position and either the header is
                // already open or the finger moves down; an upward move then shrinks the header.
                if (getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    // Movement is divided by 1.8 for resistance, so a 90 px pull adds 50 px;
                    // Math.max keeps the height from going below zero.
                    setHeaderHeight(Math.max(0, (int) (height + deltaY / 1.8f)));
                    headerHint.setText(header.getLayoutParams().height > headerHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the list pinned to the header row while the header grows.
                    setSelection(0);
                    // 下拉时列表本身不再处理这次触摸（不滚动、不点击行）
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sending ListView a CANCEL copy ends its own scroll or press for this
                    // gesture; the copy came from obtain, so it is recycled.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A release past the threshold (ACTION_CANCEL as well as UP), e.g. 200 px against
                // 180 px, starts a refresh and leaves the header open at exactly headerHeight
                // until stopRefresh.
                if (height > headerHeight) {
                    showRefreshProgress();
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    return true;
                } else if (height > 0) {
                    setHeaderHeight(0);
                    return true;
                }
                break;
        }
        // Events outside a drag, such as DOWN or a move in the middle of the list, go on to
        // ListView unchanged.
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        // 改原有参数的高度：新建的参数没有列表记下的行类型，头部会被当作普通行复用
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    /**
     * Set through setXListViewListener: onRefresh runs after a release past the threshold,
     * onLoadMore on a footer click.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
