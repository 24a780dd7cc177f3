// Stand-in for angtrim.com.fivestarslibrary's ReviewListener (not served by Maven Central): told about any rating given.
package angtrim.com.fivestarslibrary;

public interface ReviewListener {
    void onReview(int stars);
}
