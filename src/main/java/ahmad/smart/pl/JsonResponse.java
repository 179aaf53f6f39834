/*
 * Holds a list of Command objects, as read from a JSON response.
 */
package ahmad.smart.pl;

import java.util.List;

public class JsonResponse {
    public List<Command> commands;
}
