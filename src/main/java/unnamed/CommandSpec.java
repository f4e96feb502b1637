package unnamed;

/**
 * What a Command is made from. Each command has one shared instance, since AppCanvas keys its
 * Command maps by it.
 */
public final class CommandSpec
{
    public final String label;
    public final int commandType;
    public final int priority;

    /**
     * Two specs with equal fields are still different commands; only identity counts.
     */
    public CommandSpec(String label, int commandType, int priority)
    {
        this.label = label;
        this.commandType = commandType;
        this.priority = priority;
    }
}
