// Stand-in for the Leonids particle library (com.plattysoft.leonids:LeonidsLib), which is not served here.
// Only the members the app calls: it shows the particle drawable over the emitter for its time to live,
// without the physics of the real library.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ParticleSystem {
    private final Activity activity;
    private final Drawable drawable;
    private final long timeToLive;
    private ImageView particle;

    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
        this.activity = activity;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setAccelerationModuleAndAndAngleRange(float minAcceleration, float maxAcceleration,
                                                                int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public void emit(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null || particle != null) {
            return;
        }
        particle = new ImageView(activity);
        particle.setImageDrawable(drawable);
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = location[0];
        params.topMargin = location[1];
        root.addView(particle, params);
        particle.postDelayed(this::cancel, timeToLive);
    }

    public void stopEmitting() {
        // A single particle is emitted; it lives out its time.
    }

    public void cancel() {
        if (particle != null && particle.getParent() instanceof ViewGroup) {
            ((ViewGroup) particle.getParent()).removeView(particle);
        }
        particle = null;
    }
}
