package torsavan.work.com.admodel.interfaceee;

/** A listener that the game can hand to GameNativeAd. */
public interface AdListener {
}
