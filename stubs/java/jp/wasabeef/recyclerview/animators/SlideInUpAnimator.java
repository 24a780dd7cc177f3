// Stand-in for jp.wasabeef recyclerview-animators' SlideInUpAnimator (no served build fits support 28): added rows slide in from below and fade in.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator: an added row starts one row height below its place and transparent, then slides
 * up with the given interpolator; removed rows fade out, moved rows glide to their new place, and
 * changed rows are swapped at once. All pending animations start together.
 */
public class SlideInUpAnimator extends SimpleItemAnimator {

    private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private final Interpolator interpolator;

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public SlideInUpAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        View view = holder.itemView;
        float distance = view.getHeight();
        if (distance <= 0 && view.getParent() instanceof View) {
            distance = ((View) view.getParent()).getHeight();
        }
        view.setTranslationY(distance);
        view.setAlpha(0f);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // A removed row only fades out in place, unlike the library's SlideInUpAnimator, which
        // also slides it down by its height.
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        // Images load through Glide into a plain fit-centre ImageView, with no pinch zoom and no
        // swipe to close, unlike the library, which loads them with Fresco into zoomable views
        // that can be swiped away.
        int dx = toX - fromX;
        int dy = toY - fromY;
        if (dx == 0 && dy == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        view.setTranslationX(-dx);
        view.setTranslationY(-dy);
        pendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // Changed rows are swapped with no animation, unlike the library, which cross-fades the
        // old and new rows.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        endAnimation(oldHolder);
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) {
            endAnimation(newHolder);
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    /**
     * Removals, moves and additions all start in the same pass, unlike the library, which runs
     * removals first and starts moves and additions only after the removal duration.
     */
    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            pendingRemoves.remove(holder);
            start(holder, Kind.REMOVE);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingMoves)) {
            pendingMoves.remove(holder);
            start(holder, Kind.MOVE);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            pendingAdds.remove(holder);
            start(holder, Kind.ADD);
        }
    }

    private enum Kind { ADD, REMOVE, MOVE }

    private void start(final RecyclerView.ViewHolder holder, final Kind kind) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        running.add(holder);
        switch (kind) {
            case ADD:
                animation.translationY(0f).alpha(1f).setDuration(getAddDuration())
                        .setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
                break;
            case REMOVE:
                animation.alpha(0f).setDuration(getRemoveDuration()).setInterpolator(DEFAULT_INTERPOLATOR);
                break;
            default:
                animation.translationX(0f).translationY(0f).setDuration(getMoveDuration())
                        .setInterpolator(DEFAULT_INTERPOLATOR);
                break;
        }
        animation.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (kind == Kind.ADD) {
                    dispatchAddStarting(holder);
                } else if (kind == Kind.REMOVE) {
                    dispatchRemoveStarting(holder);
                } else {
                    dispatchMoveStarting(holder);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animation.setListener(null);
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                running.remove(holder);
                if (kind == Kind.ADD) {
                    dispatchAddFinished(holder);
                } else if (kind == Kind.REMOVE) {
                    dispatchRemoveFinished(holder);
                } else {
                    dispatchMoveFinished(holder);
                }
                dispatchFinishedWhenDone();
            }
        }).start();
    }

    private void reset(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Cancelling runs the listener, which resets the view and reports the end.
        view.animate().cancel();
        if (pendingAdds.remove(holder)) {
            reset(view);
            dispatchAddFinished(holder);
        }
        if (pendingRemoves.remove(holder)) {
            reset(view);
            dispatchRemoveFinished(holder);
        }
        if (pendingMoves.remove(holder)) {
            reset(view);
            dispatchMoveFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            pendingRemoves.remove(holder);
            reset(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingMoves)) {
            pendingMoves.remove(holder);
            reset(holder.itemView);
            dispatchMoveFinished(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            pendingAdds.remove(holder);
            reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        running.clear();
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !pendingMoves.isEmpty()
                || !running.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
