/*
 * Rewrites a bid response so that each "${AUCTION_PRICE}" placeholder in a bid's markup and notice
 * URL carries that bid's own price. The response is rebuilt seat by seat and bid by bid into new
 * objects rather than changed in place, and the string helper does the actual substitution.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.moloco.sdk.internal.ortb.model.BidResponse;
import com.moloco.sdk.internal.ortb.model.OrtbBid;
import com.moloco.sdk.internal.ortb.model.SeatBid;

import kotlin.text.Regex;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuctionPriceMacros {
    @NotNull
    public static final Regex auctionPriceMacro = new Regex("\\$\\{AUCTION_PRICE\\}");

    @NotNull
    public static final BidResponse replaceAuctionPriceInResponse(@NotNull BidResponse bidResponse) {
        Intrinsics.checkNotNullParameter(bidResponse, "<this>");
        Iterable<SeatBid> seatBids = bidResponse.seatBids();
        // The capacity is the source size when it is a Collection, else 10; it only presizes the
        // list.
        ArrayList<SeatBid> newSeatBids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seatBids, 10));
        for (SeatBid seatBid : seatBids) {
            Iterable<OrtbBid> bids = seatBid.bids();
            ArrayList<OrtbBid> newBids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bids, 10));
            for (OrtbBid ortbBid : bids) {
                Float price = ortbBid.price();
                String adm = replaceAuctionPriceInString(ortbBid.adm(), price);
                String nurl = ortbBid.nurl();
                // A null notice URL stays null, while the markup is always rewritten.
                if (nurl != null) {
                    nurl = replaceAuctionPriceInString(nurl, price);
                }
                newBids.add(new OrtbBid(adm, price, nurl, ortbBid.ext()));
            }
            newSeatBids.add(new SeatBid(newBids));
        }
        return new BidResponse(newSeatBids);
    }

    @NotNull
    public static final String replaceAuctionPriceInString(@NotNull String text, @Nullable Float price) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Replaces every match: price 1.5 turns "p=${AUCTION_PRICE}" into "p=1.5", and a null
        // price deletes the placeholder.
        return auctionPriceMacro.replace(text, price != null ? price.toString() : "");
    }
}
