/*
 * Read-only record of one rating: when it was made, its text and an integer score.
 */
package app.model;

public class Evaluation {
    private String createTime;
    private String content;
    private int score;

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }
}
