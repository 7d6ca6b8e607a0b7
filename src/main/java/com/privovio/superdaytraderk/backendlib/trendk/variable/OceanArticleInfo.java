/*
 * Plain holder for one article's metadata, its view, retweet and like counts, and the current like
 * state, all set by its single constructor.
 */
package com.privovio.superdaytraderk.backendlib.trendk.variable;

import java.util.Calendar;
import java.util.List;

public class OceanArticleInfo {
    public long articleId;
    public String title;
    public String url;
    public Calendar newsTime;
    public int viewCount;
    public String sourceName;
    public List<String> tags;
    public int retweetCount;
    public int likeCount;
    public boolean hasLiked;

    /**
     * Stores the tags list and the newsTime calendar by reference, so later changes made by the
     * caller show through here.
     */
    public OceanArticleInfo(long articleId, String title, String url, Calendar newsTime, int viewCount, String sourceName, List<String> tags, int retweetCount, int likeCount, boolean hasLiked) {
        this.articleId = articleId;
        this.title = title;
        this.url = url;
        this.newsTime = newsTime;
        this.viewCount = viewCount;
        this.sourceName = sourceName;
        this.tags = tags;
        this.retweetCount = retweetCount;
        this.likeCount = likeCount;
        this.hasLiked = hasLiked;
    }
}
