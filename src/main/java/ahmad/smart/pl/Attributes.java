/*
 * Plain holder of two public String fields, with no behaviour of its own.
 */
package ahmad.smart.pl;

class Attributes {

    public String has_next_page;
    public String has_previous_page;

}
