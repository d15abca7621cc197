/*
 * Extends TempPost with many extra public fields and adds no methods. The int flags default to
 * zero when they are never assigned.
 */
package vn.norvavan.app.news.item.temp;

public class TempFeaturePost extends TempPost {

  public String source_status;
  public String status;
  public int allow_comments;

  public String post_note;

  public int user_id;
  public int user_approve_id;
  public int showon_category;
  public int has_audio;
  public String source_news;
  public String source_url;
  public String subtitle;
  public String writer;
  public String media_id;
  public int time_run_internallink;
  public int post_kind;
  public int has_cache;
  public String source_push_status;
  public String scores;
  public String relate_posts;
  public int no_index;
  public int be_move;
  public int unpblish_by_request;
  public String source_id;
  public String source_name;
  public int showon_homepage;
  public String word_count;
  public String post_type;
  public int show_ads;

  /**
   * The timestamps are kept as raw strings; nothing in this class parses them.
   */
  public String created_at;
  public String updated_at;
  public String deleted_at;
}
