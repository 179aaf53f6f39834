package ahmad.smart.pl.news;

import java.util.Date;

/**
 * One news post in pl_posts. timestamp is set when the post is made, and the feed is ordered by
 * it, newest first.
 */
public class Post {
    public String post;
    public String language;
    public Date timestamp = new Date();

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
