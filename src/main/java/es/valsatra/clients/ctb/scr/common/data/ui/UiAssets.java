/*
 * Holds images and animations as raw byte arrays, plus a version and a map of further images keyed
 * by integer id, and converts them to and from UiProto.UiAssetsProto. fromProto turns each
 * ByteString into a new byte array through the setters and rebuilds the id map as a HashMap of
 * byte arrays. toProto copies each non-null array back into a ByteString. The map field is a raw
 * Map, so its keys and values are cast to Integer and byte[] on the way back. The getters and
 * setters pass the arrays and the map by reference.
 */
package es.valsatra.clients.ctb.scr.common.data.ui;

import com.google.protobuf.ByteString;

import schema.UiProto;

import java.util.HashMap;
import java.util.Map;

public class UiAssets {

    private int version;
    private byte[] logo;
    private byte[] icon;
    private byte[] backgroundImage;
    /**
     * A raw type: fromProto fills it with Integer keys and byte[] values, and toProto casts to
     * exactly those types, so any other entry put in through setImagesById makes toProto throw
     * ClassCastException.
     */
    private Map imagesById;
    private byte[] splashImage;
    private byte[] headerImage;
    private byte[] footerImage;
    private byte[] cardImage;
    /**
     * Lottie JSON animations and images of the card reading and writing screens.
     */
    private byte[] tapCardAnimation;
    private byte[] readingAnimation;
    private byte[] writingAnimation;
    private byte[] tapCardImage;
    private byte[] readingCardImage;
    private byte[] writingImage;

    public UiAssets() {
    }

    /**
     * Every bytes field is read unconditionally; an unset bytes field gives an empty ByteString,
     * so each array here is non-null but may have length 0.
     */
    public static UiAssets fromProto(UiProto.UiAssetsProto m) {
        UiAssets result = new UiAssets();
        result.setVersion(m.getVersion());
        result.setLogo(m.getLogo().toByteArray());
        result.setIcon(m.getIcon().toByteArray());
        result.setBackgroundImage(m.getBackgroundImage().toByteArray());
        Map<Integer, ByteString> images = m.getImagesByIdMap();
        // The empty map must be set before the loop, because the loop adds entries through
        // getImagesById(), which would otherwise return null.
        result.setImagesById(new HashMap<>());
        // Each value is copied out of its ByteString into its own array; an empty proto map leaves
        // an empty HashMap, not null.
        for (Integer key : images.keySet())
            result.getImagesById().put(key, images.get(key).toByteArray());
        result.setSplashImage(m.getSplashImage().toByteArray());
        result.setHeaderImage(m.getHeaderImage().toByteArray());
        result.setFooterImage(m.getFooterImage().toByteArray());
        result.setCardImage(m.getCardImage().toByteArray());
        result.setTapCardAnimation(m.getTapCardAnimation().toByteArray());
        result.setReadingAnimation(m.getReadingAnimation().toByteArray());
        result.setWritingAnimation(m.getWritingAnimation().toByteArray());
        result.setTapCardImage(m.getTapCardImage().toByteArray());
        result.setReadingCardImage(m.getReadingCardImage().toByteArray());
        result.setWritingImage(m.getWritingImage().toByteArray());
        return result;
    }

    /**
     * Returns the map itself, so entries a caller adds or removes show up in the next toProto.
     */
    public Map getImagesById() {
        return imagesById;
    }

    public byte[] getIcon() {
        return icon;
    }

    public byte[] getFooterImage() {
        return footerImage;
    }

    public byte[] getLogo() {
        return logo;
    }

    public byte[] getHeaderImage() {
        return headerImage;
    }

    public int getVersion() {
        return version;
    }

    public byte[] getBackgroundImage() {
        return backgroundImage;
    }

    public byte[] getCardImage() {
        return cardImage;
    }

    public void setImagesById(Map imagesById) {
        this.imagesById = imagesById;
    }

    public void setSplashImage(byte[] splashImage) {
        this.splashImage = splashImage;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public void setFooterImage(byte[] footerImage) {
        this.footerImage = footerImage;
    }

    public void setLogo(byte[] logo) {
        this.logo = logo;
    }

    public void setHeaderImage(byte[] headerImage) {
        this.headerImage = headerImage;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setBackgroundImage(byte[] backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCardImage(byte[] cardImage) {
        this.cardImage = cardImage;
    }

    public byte[] getTapCardAnimation() {
        return tapCardAnimation;
    }

    public void setTapCardAnimation(byte[] tapCardAnimation) {
        this.tapCardAnimation = tapCardAnimation;
    }

    public byte[] getReadingAnimation() {
        return readingAnimation;
    }

    public void setReadingAnimation(byte[] readingAnimation) {
        this.readingAnimation = readingAnimation;
    }

    public byte[] getWritingAnimation() {
        return writingAnimation;
    }

    public void setWritingAnimation(byte[] writingAnimation) {
        this.writingAnimation = writingAnimation;
    }

    public byte[] getTapCardImage() {
        return tapCardImage;
    }

    public void setTapCardImage(byte[] tapCardImage) {
        this.tapCardImage = tapCardImage;
    }

    public byte[] getReadingCardImage() {
        return readingCardImage;
    }

    public void setReadingCardImage(byte[] readingCardImage) {
        this.readingCardImage = readingCardImage;
    }

    public byte[] getWritingImage() {
        return writingImage;
    }

    public void setWritingImage(byte[] writingImage) {
        this.writingImage = writingImage;
    }

    public UiProto.UiAssetsProto toProto() {
        UiProto.UiAssetsProto.Builder builder = UiProto.UiAssetsProto.newBuilder();
        // version is always written. Each bytes field is written only when its array is non-null,
        // and an empty array still sets an empty ByteString. ByteString.copyFrom copies the array,
        // so later changes to an array do not alter the built proto.
        builder.setVersion(version);
        if (logo != null)
            builder.setLogo(ByteString.copyFrom(logo));
        if (icon != null)
            builder.setIcon(ByteString.copyFrom(icon));
        if (backgroundImage != null)
            builder.setBackgroundImage(ByteString.copyFrom(backgroundImage));
        if (imagesById != null) {
            // Entries are collected into a typed HashMap first, because putAllImagesById takes a
            // Map of Integer to ByteString, while the raw field yields plain Objects.
            HashMap<Integer, ByteString> images = new HashMap<Integer, ByteString>();
            for (Object k : imagesById.keySet())
                images.put((Integer) k, ByteString.copyFrom((byte[]) imagesById.get(k)));
            builder.putAllImagesById(images);
        }
        if (splashImage != null)
            builder.setSplashImage(ByteString.copyFrom(splashImage));
        if (headerImage != null)
            builder.setHeaderImage(ByteString.copyFrom(headerImage));
        if (footerImage != null)
            builder.setFooterImage(ByteString.copyFrom(footerImage));
        if (cardImage != null)
            builder.setCardImage(ByteString.copyFrom(cardImage));
        if (tapCardAnimation != null)
            builder.setTapCardAnimation(ByteString.copyFrom(tapCardAnimation));
        if (readingAnimation != null)
            builder.setReadingAnimation(ByteString.copyFrom(readingAnimation));
        if (writingAnimation != null)
            builder.setWritingAnimation(ByteString.copyFrom(writingAnimation));
        if (tapCardImage != null)
            builder.setTapCardImage(ByteString.copyFrom(tapCardImage));
        if (readingCardImage != null)
            builder.setReadingCardImage(ByteString.copyFrom(readingCardImage));
        if (writingImage != null)
            builder.setWritingImage(ByteString.copyFrom(writingImage));
        return builder.build();
    }
}
