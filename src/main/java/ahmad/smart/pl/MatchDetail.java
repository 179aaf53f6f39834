/*
 * Holds one match event row as plain strings; every field defaults to an empty string, so none
 * starts out null.
 */
package ahmad.smart.pl;

public class MatchDetail {

     public String minute1="";
     public String player1="";
     public String assist1="";
   public String score="";
     public String minute2="";
     public String player2="";
   public String assist2="";

    /**
     * Lists every field with its value in quotes, which is useful when logging parsed rows.
     */
    @Override
    public String toString() {
        return "MatchDetail{" +
                "minute1='" + minute1 + '\'' +
                ", player1='" + player1 + '\'' +
                ", assist1='" + assist1 + '\'' +
                ", score='" + score + '\'' +
                ", minute2='" + minute2 + '\'' +
                ", player2='" + player2 + '\'' +
                ", assist2='" + assist2 + '\'' +
                '}';
    }
}
