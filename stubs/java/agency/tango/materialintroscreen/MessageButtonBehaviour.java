// Stand-in for agency.tango.materialintroscreen's MessageButtonBehaviour (not served by Maven Central): text and click action of a slide's message button.
package agency.tango.materialintroscreen;

import android.view.View;

public class MessageButtonBehaviour {

    final View.OnClickListener clickListener;
    final String messageButtonText;

    public MessageButtonBehaviour(View.OnClickListener clickListener, String messageButtonText) {
        this.clickListener = clickListener;
        this.messageButtonText = messageButtonText;
    }
}
