// Stand-in for the process driver that runs graphics windows, which cannot be had here.
// It holds only what ProcessDrivenGraph2DWindow uses: the driver's image slots.
package rxvesapi.process.driver;

import java.awt.Image;

public class GraphicsProcessDriver{

    public Image image[];
}
