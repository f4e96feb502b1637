package unnamed;

/**
 * Told which command of an alert was chosen: one of its items or the cancel command.
 */
public interface AlertListener
{
    /**
     * Compared by identity: implementations test item == their own CommandSpec instance.
     */
    void alertAction(CommandSpec item);
}
