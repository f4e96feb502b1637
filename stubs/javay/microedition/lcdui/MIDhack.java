// Stand-in (stubs/, named in the README) for the platform layer that the suite's MIDlets extend.
package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * A plain MIDlet, with nothing of its own.
 */
public abstract class MIDhack extends MIDlet
{
}
