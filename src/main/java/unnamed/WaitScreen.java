/*
 * Full-screen waiting display, shown as soon as it is constructed. Each paint fills the
 * background, draws a scaled logo and the "please wait..." text twice, sleeps 500 ms and requests
 * another repaint. The screen keeps redrawing itself this way until cancelAutoAdvance is called.
 */
package unnamed;

import com.org.ahoy.model.UAHOY_MIDLET;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WaitScreen extends BaseScreen2
{

    private UAHOY_MIDLET midlet; 
    private DisplayManager eventHub; 
    /**
     * Kept at the largest clip width and height seen so far; they never shrink.
     */
    int clipWidth; 
    int clipHeight; 
    int fontHeight;
    int boxHeight;
    int textY;
    /**
     * Flipped on every drawPleaseWait call, and paint calls that twice, so each frame starts with
     * the same value.
     */
    private boolean blinkOn=true; 
    private boolean autoAdvance=true; 
    
    public WaitScreen(UAHOY_MIDLET midlet) {
        this.midlet = midlet;
        
        this.eventHub = DisplayManager.getInstance(this.midlet); 
        setTitle2("Waiting for Response");
        setFullScreen(true); 
        eventHub.show(this);
    }
    
    protected void paint(Graphics g) {
        try{
            if(g.getClipWidth()>this.clipWidth)
                this.clipWidth =g.getClipWidth(); 
            if(g.getClipHeight() > this.clipHeight)
                this.clipHeight = g.getClipHeight();

            g.setColor(0x0,0x0,0x0);
            g.fillRect(0,0, this.clipWidth , this.clipHeight);

            g.setColor(0xcc,0xcc,0xcc);
            // Leaves a 3-pixel black strip on the right and bottom: a 240 by 320 clip gets a gray
            // area of 237 by 317.
            g.fillRect(0, 0, this.clipWidth-3, this.clipHeight-3);

            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));

            int text_start_x = this.clipWidth/2;
            int text_start_y = this.clipHeight/2;
            
            // The first pass is drawn one pixel to the right; the second is drawn at the centre
            // after the color is set to black.
            drawPleaseWait(g,text_start_x+1,text_start_y);

            g.setColor(0x000);
            drawPleaseWait(g,text_start_x, text_start_y);
                
            // paint itself waits 500 ms per frame, which sets the redraw rate.
            Thread.sleep(500); 
            if (autoAdvance) { 
                requestRepaint ();
            }
        }
        catch(InterruptedException exception){
            exception.printStackTrace(); 
        }
    }

    public void cancelAutoAdvance() {
        this.autoAdvance = false; 
    }

  
    private void drawPleaseWait(Graphics g, int text_start_x, int text_start_y) {
        if(blinkOn) {
            drawLogo(g,text_start_x,text_start_y,0x000000);
            blinkOn=false;
        } else {
            drawLogo(g,text_start_x,text_start_y,0xffffff);
            blinkOn=true;
        }
       
   }
        
    /**
     * Loads the logo resource, scales it to 180 by 100, and draws it centred at one sixteenth of
     * the screen height. The text goes at textY + 2 * fontHeight: a 15-pixel font gives boxHeight
     * 60, textY = y - 20 and text at y + 10. The color passed in is set only after drawing, so it
     * applies to whatever is drawn next.
     */
    private void drawLogo(Graphics g, int text_start_x, int text_start_y, int text_color) {
        Image img = null;
        Font defaultFont = g.getFont();
        this.fontHeight = defaultFont.getHeight();
        this.boxHeight=fontHeight*4;
        this.textY=text_start_y- this.boxHeight/3;
       
        try
        {
            img = Image.createImage("/logo_mid3.png");
        }
        catch (IOException ex)
        {
            System.err.println("Can`t load the image : "+ex.toString());
        }
        int[] image_rgb_data = new int[img.getWidth() * img.getHeight()]; 
        int image_src_width = img.getWidth();
        
        img.getRGB(image_rgb_data, 0, image_src_width, 0, 0, img.getWidth(),
                img.getHeight());

        int[] info = scalePixels(image_rgb_data, img.getWidth(), img.getHeight(),180, 100);

        Image scaled = Image.createRGBImage(info, 180, 100, true);
        int align = Graphics.HCENTER | Graphics.TOP;
        g.drawImage(scaled,this.getScreenWidth()/ 2, this.getScreenHeight()/ 16,align);
        g.drawString("please wait...",text_start_x, this.textY+2*this.fontHeight,Graphics.HCENTER | Graphics.TOP );


        
        g.setColor(text_color); 
   }

 
   /**
    * Nearest-neighbour resize: each destination pixel takes the source pixel at x * w0 / w1 and y
    * * h0 / h1 using integer division, so halving a 360-pixel row reads every second source pixel.
    */
   private int[] scalePixels(int[] src, int w0, int h0, int w1, int h1)
        {
            int[] dest = new int[w1 * h1];
           for (int y = 0; y < h1; y++)
            {
                int y0 = y * h0 / h1;

                for (int x = 0; x < w1; x++)
                {
                    int x0 = x * w0 / w1;

                    dest[w1 * y + x] = src[w0 * y0 + x0];
                }
            }

            return dest;
        }
}
