/*
 * Default-package launcher forwarding all command-line arguments unchanged to
 * ProcessDrivenGraph2DWindow.main.
 */
import Graph2D.ProcessDrivenGraph2DWindow;

public class rgraph2d{

    public static void main(String arg[]){
	ProcessDrivenGraph2DWindow.main(arg);
    }
}
