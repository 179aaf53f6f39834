/*
 * Holds string request parameters such as page, view, round and competition IDs.
 */
package ahmad.smart.pl;

class Params {
     public String block_service_id;

     public String page;

     public String view;

     public String round_id;
     public String outgroup;
     public String competition_id;

}
