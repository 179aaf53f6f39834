/*
 * Holds a container, content, nested Params and Attributes, all as public fields.
 */
package ahmad.smart.pl;

class Parameters {
    public String container;
    public String content;
    public Params params;

    public Attributes attributes;
}
