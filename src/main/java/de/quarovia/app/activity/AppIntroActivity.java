/*
 * Builds a six-slide onboarding sequence on top of MaterialIntroActivity. onCreate first enables
 * the fade-out exit on the last slide and gives the back button a fade-in enter animation, then
 * adds the slides in display order. Each slide is made with SlideFragmentBuilder. Only the first
 * three slides carry images, and only the third has a message button. All paging state lives in
 * the library base class.
 */
package de.quarovia.app.activity;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import agency.tango.materialintroscreen.MessageButtonBehaviour;
import agency.tango.materialintroscreen.SlideFragmentBuilder;
import agency.tango.materialintroscreen.animations.IViewTranslation;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.view.View;

import de.quarovia.app.R;

public class AppIntroActivity extends MaterialIntroActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableLastSlideAlphaExitTransition(true);
        // The enter translation feeds the slide progress (0 to 1) straight into alpha, so the back
        // button goes from invisible at 0 to half-transparent at 0.5 to opaque at 1.
        getBackButtonTranslationWrapper().setEnterTranslation(new IViewTranslation() {
            @Override
            public void translate(View view, @FloatRange(from = 0.0d, to = 1.0d) float percentage) {
                view.setAlpha(percentage);
            }
        });
        // The null second argument adds the slide without a message button.
        addSlide(new SlideFragmentBuilder().backgroundColor(R.color.myeasyapp_green).buttonsColor(R.color.myeasyapp_next).image(R.drawable.img_app_intro_1).title("Willkommen bei Klick Studio").description("Der einfache Baukasten für Ihre individuelle App").build(), null);
        addSlide(new SlideFragmentBuilder().backgroundColor(R.color.blue_600).buttonsColor(R.color.myeasyapp_green).image(R.drawable.img_app_intro_2).title("Einfache Konfiguration").description("Mit Klick Studio kannst du total einfach deine individuelle App ohne Programmierkenntnisse bauen").build(), null);
        // The MessageButtonBehaviour pairs a click listener with the button label, and tapping the
        // button calls the base activity's showMessage.
        addSlide(new SlideFragmentBuilder().backgroundColor(R.color.myeasyapp_next).buttonsColor(R.color.orange_500).image(R.drawable.img_app_intro_3).title("Konto erstellen").description("Falls du noch kein Konto bei Klick Studio hast, melde dich bei www.klick-studio.example an.").build(), new MessageButtonBehaviour(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppIntroActivity.this.showMessage("We provide solutions to make you love your work");
            }
        }, "www.klick-studio.example"));
        // Slides from here on use the one-argument addSlide and set no image.
        addSlide(new SlideFragmentBuilder().backgroundColor(R.color.myeasyapp_green).buttonsColor(R.color.myeasyapp_next).title("Schnelle Vorschau").description("Mit der Demo App kannst du total einfach eine Vorschau deiner App und deinen unveröffentlichten Beiträgen sehen.").build());
        addSlide(new SlideFragmentBuilder().backgroundColor(R.color.myeasyapp_green).buttonsColor(R.color.myeasyapp_next).title("Verbindung mit deiner App herstellen").description("Scanne einfach den Barcode in deinem Backend um dich mit deiner App zu verbinden.").build());
        addSlide(new SlideFragmentBuilder().backgroundColor(R.color.myeasyapp_green).buttonsColor(R.color.myeasyapp_next).title("Das war's").description("Wir wünschen dir viel Spaß mit Klick Studio").build());
    }
}
