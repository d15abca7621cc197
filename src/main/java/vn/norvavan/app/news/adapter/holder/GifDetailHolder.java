/*
 * Extends the GIF card for a detail view: besides the GIF, it adds a download button, a system
 * share button and a row of up to four one-tap share buttons for apps found installed on the
 * device. On each bind of a Post, setData lets the base class load the image, makes the card span
 * every column of a staggered grid, and rebuilds the share row. Button clicks reach onClick or
 * handleQuickShareAction, both of which act on the Post's GIF link.
 */
package vn.norvavan.app.news.adapter.holder;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.util.DataUtil;
import vn.norvavan.app.news.util.Util;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.helper.SocialHelper.ShareItem;
import vn.norvavan.support.app.news.util.ViewUtil;

public class GifDetailHolder extends GifHolder {

    /**
     * Candidate quick-share targets in priority order; only each entry's package name and icon are
     * read here, and the package name also picks the intent style in handleQuickShareAction.
     */
    private static final ShareItem[] defaultShareApps = {
            new ShareItem(0, "", "com.zing.zalo", R.drawable.ic_zalo),
            new ShareItem(0, "", "com.facebook.orca", R.drawable.ic_messenger_grey_24dp),
            new ShareItem(0, "", "com.facebook.katana", R.drawable.ic_facebook_grey_24dp),
            new ShareItem(0, "", "com.instagram.android", R.drawable.ic_instagram_grey_24dp),
            new ShareItem(0, "", "com.skype.raider", R.drawable.ic_skype_grey_24dp),
            new ShareItem(0, "", "com.whatsapp", R.drawable.ic_whatsapp_grey_24dp),
            new ShareItem(0, "", "com.twitter.android", R.drawable.ic_twitter_grey_24dp),
            new ShareItem(0, "", "com.pinterest", R.drawable.ic_pinterest_grey_24dp)
    };

    private ImageButton mIbDownload;

    private ImageButton mIbShareMore;

    private LinearLayout mloDefShare;

    public GifDetailHolder(View itemView) {
        super(itemView);
    }

    public GifDetailHolder(OnHolderClickedListener holderClickedListener, View itemView) {
        super(holderClickedListener, itemView);
    }

    private void adjustLayoutIfNeeded() {
        // In a staggered grid the full-span flag makes this card take the whole row; under any
        // other layout manager the params are left alone.
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    // At most 4 installed apps, in the order of defaultShareApps
    private List<ShareItem> buildShareItems() {
        List<ShareItem> result = new ArrayList<>();
        int count = 0;
        // Example: if six of the eight packages are installed, the first four found in array order
        // are kept and the loop stops before checking the rest.
        for (ShareItem item : defaultShareApps) {
            if (count >= 4) {
                break;
            }
            boolean result1 = Util.isAppInstalled(getContext(), item.getPackageName());
            if (result1) {
                result.add(item);
                count++;
            }
        }
        return result;
    }

    private View createShareItemView(final ShareItem shareItem) {
        ImageButton imageButton = new ImageButton(getContext());
        // Zero width with weight 1 gives every button an equal share of the row, so three buttons
        // take a third each.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        imageButton.setLayoutParams(lp);

        ViewUtil.setSelectableItemBackground(getContext(), imageButton);

        imageButton.setImageResource(shareItem.getIcon());
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set before the base click handling runs, so the package name is
                // already on the view when that handling receives it.
                view.setTag(shareItem.getPackageName());

                handleQuickShareAction(shareItem.getPackageName(), ((Post) getItemData()).getGifLink());
                GifDetailHolder.super.onClick(view);
            }
        });

        return imageButton;
    }

    private void downloadFile(String link) {
        if (DataUtil.downloadFile(getContext(), link)) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_downloading), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_failed_to_download_this_gif), Toast.LENGTH_SHORT).show();
        }
    }

    private void fillDefShareLayout() {
        // The holder is reused across bindings, so earlier buttons are cleared first; without this
        // each bind would append another set.
        mloDefShare.removeAllViews();

        List<ShareItem> availableApps = buildShareItems();
        if (vn.norvavan.support.util.Util.isListValid(availableApps)) {
            for (ShareItem shareItem : availableApps) {
                View itemView = createShareItemView(shareItem);
                if (itemView != null) {
                    mloDefShare.addView(itemView);
                }
            }
        }
    }

    /**
     * A null package does nothing. Two packages get a VIEW intent with the link placed inside a
     * web share URL; every other package gets a plain-text SEND intent carrying the link.
     */
    private void handleQuickShareAction(String appPackage, String title) {
        String link = title;
        if (appPackage != null) {
            Intent intent;

            switch (appPackage) {
                case "com.twitter.android":
                    final String format = "https://twitter.com/intent/tweet?url=%s";
                    String url = String.format(format, link);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    break;

                case "com.pinterest":
                    String pinterest_url = "https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s";
                    String shareLink = String.format(pinterest_url, link, link, "");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareLink));
                    break;

                default:
                    intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, link);
                    break;
            }

            // Restricting the intent to the chosen package and checking resolveActivity means an
            // app that is missing or cannot handle it yields no action, instead of startActivity
            // throwing ActivityNotFoundException.
            intent.setPackage(appPackage);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected void initView() {
        // Base setup runs first, so the drawee view and its click handling exist before the detail
        // buttons are wired.
        super.initView();

        mIbDownload = (ImageButton) findViewById(R.id.ib_download);
        mIbShareMore = (ImageButton) findViewById(R.id.ib_share_more);
        mloDefShare = (LinearLayout) findViewById(R.id.lo_share);

        mIbDownload.setOnClickListener(this);
        mIbShareMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs for every click before the id switch; clicks from the content
        // layout registered in GifHolder fall to the default case.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ib_download:
                downloadFile(((Post) getItemData()).getGifLink());
                break;

            case R.id.ib_share_more:
                Util.openShareDefault(getContext(), null, ((Post) getItemData()).getGifLink());
                break;

            default:
                break;
        }
    }

    @Override
    public void setData(IFlexItem data) {
        super.setData(data);
        if (data instanceof Post) {
            adjustLayoutIfNeeded();
            fillDefShareLayout();
        }
    }
}
