/*
 * Plain holder whose only field is a public Parameters reference, with no logic.
 */
package ahmad.smart.pl;

class Command {

    public Parameters parameters;

}
