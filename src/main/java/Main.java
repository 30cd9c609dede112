import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Core Program Executor Class
 */
public class Main {
        
    /**
     * Nimbus is set before the window is built so its components use it. A failed look-and-feel
     * change is thrown out of main.
     */
    public static void main(String[] args) throws 
            ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException 
            {
        
        // Set Look and Feel of application.
        UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
        new BettingWindow();
    }

          
}
