/*
 * Defines a component whose state is a set of provider fields, each able to hand out a builder for
 * one subcomponent type. initialize fills each field with an anonymous a_2 whose get() constructs
 * the matching builder implementation and passes it the enclosing AppComponentImpl, so every
 * builder handed out refers to the same parent component. No builder exists until a caller invokes
 * get(), and each call creates a new one. The providers never read one another, so the order of
 * their assignments carries no dependency. initialize must still run before any field is read,
 * because the fields start out null.
 */
package app.di;

import c9.a_2;
import app.di2.AppModule;
import app.di2.DatabaseModule;
import app.di2.NetworkModule;
import app.di2.RepositoryModule;
import app.di2.ViewModelModule;
import app.di2.RecipientActivitySubcomponent;
import app.di2.RemainsActivitySubcomponent;
import app.di2.ScannerActivitySubcomponent;
import app.di2.SearchFiltersActivitySubcomponent;
import app.di2.ServiceDetailActivitySubcomponent;
import app.di2.SignatureActivitySubcomponent;
import app.di2.SplashActivitySubcomponent;
import app.di2.SuccessfulDocumentActivitySubcomponent;
import app.di2.SuccessfulPriceTagPrintActivitySubcomponent;
import app.di2.TechnicalSettingsActivitySubcomponent;
import app.di2.TerminalActivitySubcomponent;
import app.di2.SubcomponentA;
import app.di2.SubcomponentA0;
import app.di2.SubcomponentA2;
import app.di2.SubcomponentA3;
import app.di2.SubcomponentA4;
import app.di2.SubcomponentB;
import app.di2.SubcomponentB0;
import app.di2.SubcomponentB1;
import app.di2.SubcomponentB2;
import app.di2.SubcomponentB4;
import app.di2.SubcomponentC;
import app.di2.SubcomponentC0;
import app.di2.SubcomponentC1;
import app.di2.SubcomponentC2;
import app.di2.SubcomponentC3;
import app.di2.SubcomponentD;
import app.di2.SubcomponentD0;
import app.di2.SubcomponentD1;
import app.di2.SubcomponentD2;
import app.di2.SubcomponentE;
import app.di2.SubcomponentE0;
import app.di2.SubcomponentE1;
import app.di2.SubcomponentE2;
import app.di2.SubcomponentF;
import app.di2.SubcomponentF0;
import app.di2.SubcomponentF1;
import app.di2.SubcomponentF2;
import app.di2.SubcomponentG;
import app.di2.SubcomponentG0;
import app.di2.SubcomponentG1;
import app.di2.SubcomponentG2;
import app.di2.SubcomponentH;
import app.di2.SubcomponentH1;
import app.di2.SubcomponentH2;
import app.di2.SubcomponentI;
import app.di2.SubcomponentI1;
import app.di2.SubcomponentI2;
import app.di2.SubcomponentJ;
import app.di2.SubcomponentJ1;
import app.di2.SubcomponentJ2;
import app.di2.SubcomponentJ3;
import app.di2.SubcomponentK;
import app.di2.SubcomponentK1;
import app.di2.SubcomponentK2;
import app.di2.SubcomponentK3;
import app.di2.SubcomponentL;
import app.di2.SubcomponentL1;
import app.di2.SubcomponentL2;
import app.di2.SubcomponentM;
import app.di2.SubcomponentM1;
import app.di2.SubcomponentN;
import app.di2.SubcomponentN1;
import app.di2.SubcomponentN3;
import app.di2.SubcomponentO;
import app.di2.SubcomponentO1;
import app.di2.SubcomponentO3;
import app.di2.SubcomponentP;
import app.di2.SubcomponentP1;
import app.di2.SubcomponentP3;
import app.di2.SubcomponentQ;
import app.di2.SubcomponentQ1;
import app.di2.SubcomponentR;
import app.di2.SubcomponentR1;
import app.di2.SubcomponentR3;
import app.di2.SubcomponentS;
import app.di2.SubcomponentS1;
import app.di2.SubcomponentS3;
import app.di2.SubcomponentT;
import app.di2.SubcomponentT1;
import app.di2.SubcomponentT3;
import app.di2.SubcomponentU;
import app.di2.SubcomponentU1;
import app.di2.SubcomponentU3;
import app.di2.SubcomponentV;
import app.di2.SubcomponentV3;
import app.di2.SubcomponentW;
import app.di2.SubcomponentW1;
import app.di2.SubcomponentW3;
import app.di2.SubcomponentX;
import app.di2.SubcomponentX1;
import app.di2.SubcomponentX3;
import app.di2.SubcomponentY;
import app.di2.SubcomponentY1;
import app.di2.SubcomponentY2;
import app.di2.SubcomponentY3;
import app.di2.SubcomponentZ;
import app.di2.SubcomponentZ1;
import app.di2.SubcomponentZ2;
import app.di2.SubcomponentZ3;
import wb.DeliverySecondStepViewHolder;
import wb.Session;
import wb.Cache;
import wb.Preferences;
import ua.lanlefen.digitalassistant.AssistantApplication;

/**
 * The class is final and its only member is a private nested class, so AppComponentImpl can be
 * reached only from code inside DaggerAppComponent; outside code sees it through the
 * AssistantComponent interface.
 */
public final class DaggerAppComponent {

    /**
     * Being static, this nested class holds no reference to a DaggerAppComponent instance. All of
     * its state is the a_2 provider fields below, each typed by the Builder interface it hands
     * out. The fields are not final and are assigned only in initialize, so they stay null until
     * that method has run.
     */
    private static final class AppComponentImpl implements AssistantComponent {
        /**
         * The field name carries no subcomponent letter. Its pairing with SubcomponentX is fixed
         * only by this type argument and by the matching assignment in initialize.
         */
        private a_2<SubcomponentX.Builder> mainActivityProvider;
        /**
         * The D1 suffix does not track the subcomponent: this field serves
         * SplashActivitySubcomponent, while SubcomponentD1 builders come from providerI2.
         */
        private a_2<SplashActivitySubcomponent.Builder> providerD1;
        private a_2<ScannerActivitySubcomponent.Builder> providerE1;
        /**
         * Despite its descriptive name, this field is typed for SubcomponentI builders, and the
         * type argument is what decides what get() returns.
         */
        private a_2<SubcomponentI.Builder> competitorsActivityProvider;
        private a_2<RemainsActivitySubcomponent.Builder> providerG1;
        /**
         * This field is typed for SubcomponentA builders; only the type argument ties it to that
         * subcomponent.
         */
        private a_2<SubcomponentA.Builder> basketListActivityProvider;
        private a_2<ServiceDetailActivitySubcomponent.Builder> providerI1;
        private a_2<TechnicalSettingsActivitySubcomponent.Builder> providerJ1;
        private a_2<SubcomponentE.Builder> providerK1;
        private a_2<SubcomponentC.Builder> providerL1;
        private a_2<SubcomponentG0.Builder> providerM1;
        private a_2<TerminalActivitySubcomponent.Builder> providerN1;
        private a_2<SubcomponentB0.Builder> providerO1;
        /**
         * a0Provider serves SubcomponentA0, while the similarly named providerA0 serves
         * SubcomponentX3, so the two must not be confused when wiring a lookup.
         */
        private a_2<SubcomponentA0.Builder> a0Provider;
        private a_2<SubcomponentB.Builder> providerQ1;
        private a_2<SubcomponentW.Builder> providerR1;
        private a_2<SubcomponentF.Builder> providerS1;
        private a_2<SubcomponentG.Builder> providerT1;
        private a_2<SubcomponentE0.Builder> providerU1;
        private a_2<SubcomponentL.Builder> providerV1;
        private a_2<SubcomponentK.Builder> providerW1;
        private a_2<SubcomponentS.Builder> providerX1;
        private a_2<SubcomponentT.Builder> providerY1;
        private a_2<SuccessfulDocumentActivitySubcomponent.Builder> providerZ1;
        /**
         * From here through providerZ, the single-letter field names follow declaration order, not
         * the subcomponent letters; for example, providerB is typed for SubcomponentV.
         */
        private a_2<RecipientActivitySubcomponent.Builder> providerA;
        private a_2<SubcomponentV.Builder> providerB;
        private a_2<SubcomponentR.Builder> providerC;
        private a_2<SubcomponentF0.Builder> providerD;
        private a_2<SubcomponentY.Builder> providerE;
        private a_2<SubcomponentM.Builder> providerF;
        private a_2<SubcomponentN.Builder> providerG;
        private a_2<SubcomponentJ.Builder> providerH;
        private a_2<SubcomponentU.Builder> providerI;
        private a_2<SubcomponentD.Builder> providerJ;
        private a_2<SubcomponentQ.Builder> providerK;
        private a_2<SubcomponentZ.Builder> providerL;
        private a_2<SearchFiltersActivitySubcomponent.Builder> providerM;
        private a_2<SignatureActivitySubcomponent.Builder> providerN;
        private a_2<SubcomponentC0.Builder> providerO;
        private a_2<SuccessfulPriceTagPrintActivitySubcomponent.Builder> providerP;
        private a_2<SubcomponentD0.Builder> providerQ;
        private a_2<SubcomponentP.Builder> providerR;
        private a_2<SubcomponentH.Builder> providerS;
        private a_2<SubcomponentO.Builder> providerT;
        private a_2<SubcomponentP3.Builder> providerU;
        private a_2<SubcomponentR3.Builder> providerV;
        private a_2<SubcomponentJ3.Builder> providerW;
        private a_2<SubcomponentB1.Builder> providerX;
        private a_2<SubcomponentB4.Builder> providerY;
        private a_2<SubcomponentC1.Builder> providerZ;
        private a_2<SubcomponentM1.Builder> providerA1;
        private a_2<SubcomponentL2.Builder> providerB1;
        private a_2<SubcomponentO3.Builder> providerC2;
        private a_2<SubcomponentS3.Builder> providerD2;
        private a_2<SubcomponentY3.Builder> providerE2;
        private a_2<SubcomponentA3.Builder> providerF2;
        private a_2<SubcomponentN3.Builder> providerG2;
        private a_2<SubcomponentI1.Builder> providerH2;
        private a_2<SubcomponentD1.Builder> providerI2;
        private a_2<SubcomponentE1.Builder> providerJ2;
        private a_2<SubcomponentW3.Builder> providerK2;
        private a_2<SubcomponentY1.Builder> providerL2;
        private a_2<SubcomponentX1.Builder> providerM2;
        private a_2<SubcomponentC3.Builder> providerN2;
        private a_2<SubcomponentJ1.Builder> providerO2;
        private a_2<SubcomponentJ2.Builder> providerP2;
        private a_2<SubcomponentG1.Builder> providerQ2;
        private a_2<SubcomponentP1.Builder> providerR2;
        private a_2<SubcomponentQ1.Builder> providerS2;
        private a_2<SubcomponentA4.Builder> providerT2;
        private a_2<SubcomponentR1.Builder> providerU2;
        private a_2<SubcomponentS1.Builder> providerV2;
        private a_2<SubcomponentT1.Builder> providerW2;
        private a_2<SubcomponentV3.Builder> providerX2;
        private a_2<SubcomponentD2.Builder> providerY2;
        private a_2<SubcomponentU3.Builder> providerZ2;
        /**
         * providerA0 is typed for SubcomponentX3 and has no link to SubcomponentA0, which
         * a0Provider serves.
         */
        private a_2<SubcomponentX3.Builder> providerA0;
        private a_2<SubcomponentU1.Builder> providerB0;
        private a_2<SubcomponentA2.Builder> providerC0;
        private a_2<SubcomponentZ2.Builder> providerD0;
        private a_2<SubcomponentZ1.Builder> providerE0;
        private a_2<SubcomponentT3.Builder> providerF0;
        private a_2<SubcomponentI2.Builder> providerG0;
        private a_2<SubcomponentL1.Builder> providerH0;
        private a_2<SubcomponentH2.Builder> providerI0;
        private a_2<SubcomponentK3.Builder> providerJ0;
        private a_2<SubcomponentF1.Builder> providerK0;
        private a_2<SubcomponentO1.Builder> providerL0;
        private a_2<SubcomponentK2.Builder> providerM0;
        private a_2<SubcomponentK1.Builder> providerN0;
        private a_2<SubcomponentC2.Builder> providerO0;
        private a_2<SubcomponentW1.Builder> providerP0;
        private a_2<SubcomponentH1.Builder> providerQ0;
        private a_2<SubcomponentB2.Builder> providerR0;
        private a_2<SubcomponentE2.Builder> providerS0;
        private a_2<SubcomponentF2.Builder> providerT0;
        private a_2<SubcomponentG2.Builder> providerU0;
        private a_2<SubcomponentY2.Builder> providerV0;
        private a_2<SubcomponentN1.Builder> providerW0;
        /**
         * This is the last provider field. There are one hundred fields, declared on consecutive
         * lines, and initialize assigns each of them once, in this same order.
         */
        private a_2<SubcomponentZ3.Builder> providerX0;

        /**
         * Returns its argument unchanged, with no copy, so every builder receives the very same
         * component object. Because the parameter is typed AppComponentImpl, passing the anonymous
         * provider's own plain this from inside get() would not compile; the calls therefore pass
         * the qualified enclosing instance.
         */
        private static AppComponentImpl getSelf(AppComponentImpl component) {
            return component;
        }

        // Each provider hands out a new subcomponent builder bound to this component.
        private void initialize(AppModule appModule, DatabaseModule databaseModule, NetworkModule networkModule,
                RepositoryModule repositoryModule, ViewModelModule viewModelModule,
                DeliverySecondStepViewHolder deliverySecondStepViewHolder, Session session, Cache cache,
                Preferences preferences, AssistantApplication application) {
            // Assigning the anonymous class builds nothing yet. It only captures the enclosing
            // AppComponentImpl, and construction is deferred until get() is called. Reading
            // mainActivityProvider before this line runs yields null.
            mainActivityProvider = new a_2<SubcomponentX.Builder>() {
                // The annotation makes the compiler check that this get() matches the method
                // declared by a_2. If that signature changed, every override in this method would
                // fail to compile rather than silently stop overriding.
                @Override
                public SubcomponentX.Builder get() {
                    // Inside the anonymous class, AppComponentImpl.this names the enclosing
                    // component, whereas plain this would be the a_2 instance. Each call allocates
                    // a fresh builder: two get() calls give two distinct SubcomponentXBuilderImpl
                    // objects that both hold this one component.
                    return new SubcomponentXBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerD1 hands out SplashActivitySubcomponent builders, while SubcomponentD1 is
            // served by providerI2. Look up providers by type argument, not by suffix.
            providerD1 = new a_2<SplashActivitySubcomponent.Builder>() {
                @Override
                public SplashActivitySubcomponent.Builder get() {
                    // The return type is the Builder interface, so a caller holding this field can
                    // reach only interface methods, not anything that exists only on the Impl
                    // class.
                    return new SplashActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerE1 hands out ScannerActivitySubcomponent builders, while SubcomponentE1
            // builders come from providerJ2.
            providerE1 = new a_2<ScannerActivitySubcomponent.Builder>() {
                @Override
                public ScannerActivitySubcomponent.Builder get() {
                    // The compiler requires ScannerActivitySubcomponentBuilderImpl to implement
                    // ScannerActivitySubcomponent.Builder, since it is returned as one. Swapping
                    // in a non-matching Impl here fails at build time.
                    return new ScannerActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // competitorsActivityProvider is bound to SubcomponentI here, and this assignment,
            // together with the field's type argument, is the only place that pairing exists.
            competitorsActivityProvider = new a_2<SubcomponentI.Builder>() {
                @Override
                public SubcomponentI.Builder get() {
                    return new SubcomponentIBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerG1 hands out RemainsActivitySubcomponent builders, while SubcomponentG1
            // builders are handed out by providerQ2.
            providerG1 = new a_2<RemainsActivitySubcomponent.Builder>() {
                @Override
                public RemainsActivitySubcomponent.Builder get() {
                    // A caller that needs two independent RemainsActivitySubcomponent builders can
                    // call get() twice, because no builder is cached between calls.
                    return new RemainsActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // basketListActivityProvider serves SubcomponentA, and each get() gives
            // SubcomponentABuilderImpl this same component.
            basketListActivityProvider = new a_2<SubcomponentA.Builder>() {
                @Override
                public SubcomponentA.Builder get() {
                    return new SubcomponentABuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerI1 hands out ServiceDetailActivitySubcomponent builders, while
            // SubcomponentI1 is served by providerH2.
            providerI1 = new a_2<ServiceDetailActivitySubcomponent.Builder>() {
                @Override
                public ServiceDetailActivitySubcomponent.Builder get() {
                    return new ServiceDetailActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerJ1 hands out TechnicalSettingsActivitySubcomponent builders, while
            // SubcomponentJ1 is served by providerO2.
            providerJ1 = new a_2<TechnicalSettingsActivitySubcomponent.Builder>() {
                @Override
                public TechnicalSettingsActivitySubcomponent.Builder get() {
                    return new TechnicalSettingsActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerK1 serves SubcomponentE, while SubcomponentK1 is served by providerN0 and
            // SubcomponentE0 by providerU1.
            providerK1 = new a_2<SubcomponentE.Builder>() {
                @Override
                public SubcomponentE.Builder get() {
                    return new SubcomponentEBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerL1 serves SubcomponentC, while SubcomponentL1 is served by providerH0.
            providerL1 = new a_2<SubcomponentC.Builder>() {
                @Override
                public SubcomponentC.Builder get() {
                    return new SubcomponentCBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerM1 serves SubcomponentG0, while SubcomponentM1 is served by providerA1.
            providerM1 = new a_2<SubcomponentG0.Builder>() {
                @Override
                public SubcomponentG0.Builder get() {
                    // Each anonymous provider keeps a reference to its enclosing AppComponentImpl,
                    // so the component stays reachable for as long as any provider or builder
                    // taken from it is held.
                    return new SubcomponentG0BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerN1 hands out TerminalActivitySubcomponent builders, while SubcomponentN1 is
            // served by providerW0.
            providerN1 = new a_2<TerminalActivitySubcomponent.Builder>() {
                @Override
                public TerminalActivitySubcomponent.Builder get() {
                    return new TerminalActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerO1 serves SubcomponentB0, while SubcomponentO1 is served by providerL0.
            providerO1 = new a_2<SubcomponentB0.Builder>() {
                @Override
                public SubcomponentB0.Builder get() {
                    return new SubcomponentB0BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // a0Provider is the provider for SubcomponentA0. Do not confuse it with providerA0,
            // which is assigned further down for SubcomponentX3.
            a0Provider = new a_2<SubcomponentA0.Builder>() {
                @Override
                public SubcomponentA0.Builder get() {
                    return new SubcomponentA0BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerQ1 serves SubcomponentB, while SubcomponentQ1 is served by providerS2.
            providerQ1 = new a_2<SubcomponentB.Builder>() {
                @Override
                public SubcomponentB.Builder get() {
                    return new SubcomponentBBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerR1 serves SubcomponentW, while SubcomponentR1 is served by providerU2.
            providerR1 = new a_2<SubcomponentW.Builder>() {
                @Override
                public SubcomponentW.Builder get() {
                    return new SubcomponentWBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerS1 serves SubcomponentF, while SubcomponentS1 is served by providerV2.
            providerS1 = new a_2<SubcomponentF.Builder>() {
                @Override
                public SubcomponentF.Builder get() {
                    return new SubcomponentFBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerT1 serves SubcomponentG, while SubcomponentT1 is served by providerW2.
            providerT1 = new a_2<SubcomponentG.Builder>() {
                @Override
                public SubcomponentG.Builder get() {
                    return new SubcomponentGBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerU1 serves SubcomponentE0, while SubcomponentU1 is served by providerB0.
            providerU1 = new a_2<SubcomponentE0.Builder>() {
                @Override
                public SubcomponentE0.Builder get() {
                    return new SubcomponentE0BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerV1 serves SubcomponentL. Moving this assignment elsewhere in the method
            // changes nothing, because no provider reads another field.
            providerV1 = new a_2<SubcomponentL.Builder>() {
                @Override
                public SubcomponentL.Builder get() {
                    return new SubcomponentLBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerW1 serves SubcomponentK, while SubcomponentW1 is served by providerP0.
            providerW1 = new a_2<SubcomponentK.Builder>() {
                @Override
                public SubcomponentK.Builder get() {
                    return new SubcomponentKBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerX1 serves SubcomponentS, while SubcomponentX1 is served by providerM2.
            providerX1 = new a_2<SubcomponentS.Builder>() {
                @Override
                public SubcomponentS.Builder get() {
                    return new SubcomponentSBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerY1 serves SubcomponentT, while SubcomponentY1 is served by providerL2.
            providerY1 = new a_2<SubcomponentT.Builder>() {
                @Override
                public SubcomponentT.Builder get() {
                    return new SubcomponentTBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerZ1 hands out SuccessfulDocumentActivitySubcomponent builders, while
            // SubcomponentZ1 is served by providerE0.
            providerZ1 = new a_2<SuccessfulDocumentActivitySubcomponent.Builder>() {
                @Override
                public SuccessfulDocumentActivitySubcomponent.Builder get() {
                    return new SuccessfulDocumentActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerA hands out RecipientActivitySubcomponent builders and opens the run of
            // single-letter fields that continues through providerZ.
            providerA = new a_2<RecipientActivitySubcomponent.Builder>() {
                @Override
                public RecipientActivitySubcomponent.Builder get() {
                    return new RecipientActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerB serves SubcomponentV; the field letter and the subcomponent letter differ.
            providerB = new a_2<SubcomponentV.Builder>() {
                @Override
                public SubcomponentV.Builder get() {
                    return new SubcomponentVBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerC serves SubcomponentR.
            providerC = new a_2<SubcomponentR.Builder>() {
                @Override
                public SubcomponentR.Builder get() {
                    return new SubcomponentRBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerD serves SubcomponentF0.
            providerD = new a_2<SubcomponentF0.Builder>() {
                @Override
                public SubcomponentF0.Builder get() {
                    return new SubcomponentF0BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerE serves SubcomponentY. Three get() calls would yield three
            // SubcomponentYBuilderImpl instances sharing one parent.
            providerE = new a_2<SubcomponentY.Builder>() {
                @Override
                public SubcomponentY.Builder get() {
                    return new SubcomponentYBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerF serves SubcomponentM.
            providerF = new a_2<SubcomponentM.Builder>() {
                @Override
                public SubcomponentM.Builder get() {
                    return new SubcomponentMBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerG serves SubcomponentN.
            providerG = new a_2<SubcomponentN.Builder>() {
                @Override
                public SubcomponentN.Builder get() {
                    return new SubcomponentNBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerH serves SubcomponentJ.
            providerH = new a_2<SubcomponentJ.Builder>() {
                @Override
                public SubcomponentJ.Builder get() {
                    return new SubcomponentJBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerI serves SubcomponentU.
            providerI = new a_2<SubcomponentU.Builder>() {
                @Override
                public SubcomponentU.Builder get() {
                    return new SubcomponentUBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerJ serves SubcomponentD.
            providerJ = new a_2<SubcomponentD.Builder>() {
                @Override
                public SubcomponentD.Builder get() {
                    return new SubcomponentDBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerK serves SubcomponentQ.
            providerK = new a_2<SubcomponentQ.Builder>() {
                @Override
                public SubcomponentQ.Builder get() {
                    return new SubcomponentQBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerL serves SubcomponentZ.
            providerL = new a_2<SubcomponentZ.Builder>() {
                @Override
                public SubcomponentZ.Builder get() {
                    return new SubcomponentZBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerM hands out SearchFiltersActivitySubcomponent builders.
            providerM = new a_2<SearchFiltersActivitySubcomponent.Builder>() {
                @Override
                public SearchFiltersActivitySubcomponent.Builder get() {
                    return new SearchFiltersActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerN hands out SignatureActivitySubcomponent builders.
            providerN = new a_2<SignatureActivitySubcomponent.Builder>() {
                @Override
                public SignatureActivitySubcomponent.Builder get() {
                    return new SignatureActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerO serves SubcomponentC0.
            providerO = new a_2<SubcomponentC0.Builder>() {
                @Override
                public SubcomponentC0.Builder get() {
                    return new SubcomponentC0BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerP hands out SuccessfulPriceTagPrintActivitySubcomponent builders.
            providerP = new a_2<SuccessfulPriceTagPrintActivitySubcomponent.Builder>() {
                @Override
                public SuccessfulPriceTagPrintActivitySubcomponent.Builder get() {
                    return new SuccessfulPriceTagPrintActivitySubcomponentBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerQ serves SubcomponentD0.
            providerQ = new a_2<SubcomponentD0.Builder>() {
                @Override
                public SubcomponentD0.Builder get() {
                    return new SubcomponentD0BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerR serves SubcomponentP.
            providerR = new a_2<SubcomponentP.Builder>() {
                @Override
                public SubcomponentP.Builder get() {
                    return new SubcomponentPBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerS serves SubcomponentH.
            providerS = new a_2<SubcomponentH.Builder>() {
                @Override
                public SubcomponentH.Builder get() {
                    return new SubcomponentHBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerT serves SubcomponentO.
            providerT = new a_2<SubcomponentO.Builder>() {
                @Override
                public SubcomponentO.Builder get() {
                    return new SubcomponentOBuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerU serves SubcomponentP3, one of the types with a digit 3 suffix that the
            // single-letter fields also cover.
            providerU = new a_2<SubcomponentP3.Builder>() {
                @Override
                public SubcomponentP3.Builder get() {
                    return new SubcomponentP3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerV serves SubcomponentR3.
            providerV = new a_2<SubcomponentR3.Builder>() {
                @Override
                public SubcomponentR3.Builder get() {
                    return new SubcomponentR3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerW serves SubcomponentJ3.
            providerW = new a_2<SubcomponentJ3.Builder>() {
                @Override
                public SubcomponentJ3.Builder get() {
                    return new SubcomponentJ3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerX serves SubcomponentB1.
            providerX = new a_2<SubcomponentB1.Builder>() {
                @Override
                public SubcomponentB1.Builder get() {
                    return new SubcomponentB1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerY serves SubcomponentB4.
            providerY = new a_2<SubcomponentB4.Builder>() {
                @Override
                public SubcomponentB4.Builder get() {
                    return new SubcomponentB4BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerZ serves SubcomponentC1 and closes the single-letter run. The fields that
            // follow carry a letter and a digit that again do not match their types.
            providerZ = new a_2<SubcomponentC1.Builder>() {
                @Override
                public SubcomponentC1.Builder get() {
                    return new SubcomponentC1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerA1 serves SubcomponentM1, the type whose own letter-digit pair providerM1
            // does not serve.
            providerA1 = new a_2<SubcomponentM1.Builder>() {
                @Override
                public SubcomponentM1.Builder get() {
                    return new SubcomponentM1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerB1 serves SubcomponentL2, while SubcomponentB1 is served by providerX.
            providerB1 = new a_2<SubcomponentL2.Builder>() {
                @Override
                public SubcomponentL2.Builder get() {
                    return new SubcomponentL2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerC2 serves SubcomponentO3, while SubcomponentC2 is served by providerO0.
            providerC2 = new a_2<SubcomponentO3.Builder>() {
                @Override
                public SubcomponentO3.Builder get() {
                    return new SubcomponentO3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerD2 serves SubcomponentS3, while SubcomponentD2 is served by providerY2.
            providerD2 = new a_2<SubcomponentS3.Builder>() {
                @Override
                public SubcomponentS3.Builder get() {
                    return new SubcomponentS3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerE2 serves SubcomponentY3, while SubcomponentE2 is served by providerS0.
            providerE2 = new a_2<SubcomponentY3.Builder>() {
                @Override
                public SubcomponentY3.Builder get() {
                    return new SubcomponentY3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerF2 serves SubcomponentA3, while SubcomponentF2 is served by providerT0.
            providerF2 = new a_2<SubcomponentA3.Builder>() {
                @Override
                public SubcomponentA3.Builder get() {
                    return new SubcomponentA3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerG2 serves SubcomponentN3, while SubcomponentG2 is served by providerU0.
            providerG2 = new a_2<SubcomponentN3.Builder>() {
                @Override
                public SubcomponentN3.Builder get() {
                    return new SubcomponentN3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerH2 serves SubcomponentI1, while SubcomponentH2 is served by providerI0.
            providerH2 = new a_2<SubcomponentI1.Builder>() {
                @Override
                public SubcomponentI1.Builder get() {
                    return new SubcomponentI1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerI2 serves SubcomponentD1, while SubcomponentI2 is served by providerG0.
            providerI2 = new a_2<SubcomponentD1.Builder>() {
                @Override
                public SubcomponentD1.Builder get() {
                    return new SubcomponentD1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerJ2 serves SubcomponentE1, while SubcomponentJ2 is served by providerP2.
            providerJ2 = new a_2<SubcomponentE1.Builder>() {
                @Override
                public SubcomponentE1.Builder get() {
                    return new SubcomponentE1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerK2 serves SubcomponentW3, while SubcomponentK2 is served by providerM0.
            providerK2 = new a_2<SubcomponentW3.Builder>() {
                @Override
                public SubcomponentW3.Builder get() {
                    return new SubcomponentW3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerL2 serves SubcomponentY1.
            providerL2 = new a_2<SubcomponentY1.Builder>() {
                @Override
                public SubcomponentY1.Builder get() {
                    return new SubcomponentY1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerM2 serves SubcomponentX1.
            providerM2 = new a_2<SubcomponentX1.Builder>() {
                @Override
                public SubcomponentX1.Builder get() {
                    return new SubcomponentX1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerN2 serves SubcomponentC3.
            providerN2 = new a_2<SubcomponentC3.Builder>() {
                @Override
                public SubcomponentC3.Builder get() {
                    return new SubcomponentC3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerO2 serves SubcomponentJ1.
            providerO2 = new a_2<SubcomponentJ1.Builder>() {
                @Override
                public SubcomponentJ1.Builder get() {
                    return new SubcomponentJ1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerP2 serves SubcomponentJ2.
            providerP2 = new a_2<SubcomponentJ2.Builder>() {
                @Override
                public SubcomponentJ2.Builder get() {
                    return new SubcomponentJ2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerQ2 serves SubcomponentG1.
            providerQ2 = new a_2<SubcomponentG1.Builder>() {
                @Override
                public SubcomponentG1.Builder get() {
                    return new SubcomponentG1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerR2 serves SubcomponentP1.
            providerR2 = new a_2<SubcomponentP1.Builder>() {
                @Override
                public SubcomponentP1.Builder get() {
                    return new SubcomponentP1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerS2 serves SubcomponentQ1.
            providerS2 = new a_2<SubcomponentQ1.Builder>() {
                @Override
                public SubcomponentQ1.Builder get() {
                    return new SubcomponentQ1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerT2 serves SubcomponentA4.
            providerT2 = new a_2<SubcomponentA4.Builder>() {
                @Override
                public SubcomponentA4.Builder get() {
                    return new SubcomponentA4BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerU2 serves SubcomponentR1.
            providerU2 = new a_2<SubcomponentR1.Builder>() {
                @Override
                public SubcomponentR1.Builder get() {
                    return new SubcomponentR1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerV2 serves SubcomponentS1.
            providerV2 = new a_2<SubcomponentS1.Builder>() {
                @Override
                public SubcomponentS1.Builder get() {
                    return new SubcomponentS1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerW2 serves SubcomponentT1.
            providerW2 = new a_2<SubcomponentT1.Builder>() {
                @Override
                public SubcomponentT1.Builder get() {
                    return new SubcomponentT1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerX2 serves SubcomponentV3.
            providerX2 = new a_2<SubcomponentV3.Builder>() {
                @Override
                public SubcomponentV3.Builder get() {
                    return new SubcomponentV3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerY2 serves SubcomponentD2.
            providerY2 = new a_2<SubcomponentD2.Builder>() {
                @Override
                public SubcomponentD2.Builder get() {
                    return new SubcomponentD2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerZ2 serves SubcomponentU3.
            providerZ2 = new a_2<SubcomponentU3.Builder>() {
                @Override
                public SubcomponentU3.Builder get() {
                    return new SubcomponentU3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerA0 serves SubcomponentX3, not SubcomponentA0, which a0Provider serves.
            providerA0 = new a_2<SubcomponentX3.Builder>() {
                @Override
                public SubcomponentX3.Builder get() {
                    return new SubcomponentX3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerB0 serves SubcomponentU1.
            providerB0 = new a_2<SubcomponentU1.Builder>() {
                @Override
                public SubcomponentU1.Builder get() {
                    return new SubcomponentU1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerC0 serves SubcomponentA2.
            providerC0 = new a_2<SubcomponentA2.Builder>() {
                @Override
                public SubcomponentA2.Builder get() {
                    return new SubcomponentA2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerD0 serves SubcomponentZ2.
            providerD0 = new a_2<SubcomponentZ2.Builder>() {
                @Override
                public SubcomponentZ2.Builder get() {
                    return new SubcomponentZ2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerE0 serves SubcomponentZ1.
            providerE0 = new a_2<SubcomponentZ1.Builder>() {
                @Override
                public SubcomponentZ1.Builder get() {
                    return new SubcomponentZ1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerF0 serves SubcomponentT3.
            providerF0 = new a_2<SubcomponentT3.Builder>() {
                @Override
                public SubcomponentT3.Builder get() {
                    return new SubcomponentT3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerG0 serves SubcomponentI2.
            providerG0 = new a_2<SubcomponentI2.Builder>() {
                @Override
                public SubcomponentI2.Builder get() {
                    return new SubcomponentI2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerH0 serves SubcomponentL1.
            providerH0 = new a_2<SubcomponentL1.Builder>() {
                @Override
                public SubcomponentL1.Builder get() {
                    return new SubcomponentL1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerI0 serves SubcomponentH2.
            providerI0 = new a_2<SubcomponentH2.Builder>() {
                @Override
                public SubcomponentH2.Builder get() {
                    return new SubcomponentH2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerJ0 serves SubcomponentK3.
            providerJ0 = new a_2<SubcomponentK3.Builder>() {
                @Override
                public SubcomponentK3.Builder get() {
                    return new SubcomponentK3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerK0 serves SubcomponentF1.
            providerK0 = new a_2<SubcomponentF1.Builder>() {
                @Override
                public SubcomponentF1.Builder get() {
                    return new SubcomponentF1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerL0 serves SubcomponentO1.
            providerL0 = new a_2<SubcomponentO1.Builder>() {
                @Override
                public SubcomponentO1.Builder get() {
                    return new SubcomponentO1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerM0 serves SubcomponentK2.
            providerM0 = new a_2<SubcomponentK2.Builder>() {
                @Override
                public SubcomponentK2.Builder get() {
                    return new SubcomponentK2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerN0 serves SubcomponentK1.
            providerN0 = new a_2<SubcomponentK1.Builder>() {
                @Override
                public SubcomponentK1.Builder get() {
                    return new SubcomponentK1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerO0 serves SubcomponentC2.
            providerO0 = new a_2<SubcomponentC2.Builder>() {
                @Override
                public SubcomponentC2.Builder get() {
                    return new SubcomponentC2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerP0 serves SubcomponentW1.
            providerP0 = new a_2<SubcomponentW1.Builder>() {
                @Override
                public SubcomponentW1.Builder get() {
                    return new SubcomponentW1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerQ0 serves SubcomponentH1.
            providerQ0 = new a_2<SubcomponentH1.Builder>() {
                @Override
                public SubcomponentH1.Builder get() {
                    return new SubcomponentH1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerR0 serves SubcomponentB2.
            providerR0 = new a_2<SubcomponentB2.Builder>() {
                @Override
                public SubcomponentB2.Builder get() {
                    return new SubcomponentB2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerS0 serves SubcomponentE2.
            providerS0 = new a_2<SubcomponentE2.Builder>() {
                @Override
                public SubcomponentE2.Builder get() {
                    return new SubcomponentE2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerT0 serves SubcomponentF2.
            providerT0 = new a_2<SubcomponentF2.Builder>() {
                @Override
                public SubcomponentF2.Builder get() {
                    return new SubcomponentF2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerU0 serves SubcomponentG2.
            providerU0 = new a_2<SubcomponentG2.Builder>() {
                @Override
                public SubcomponentG2.Builder get() {
                    return new SubcomponentG2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerV0 serves SubcomponentY2.
            providerV0 = new a_2<SubcomponentY2.Builder>() {
                @Override
                public SubcomponentY2.Builder get() {
                    return new SubcomponentY2BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerW0 serves SubcomponentN1.
            providerW0 = new a_2<SubcomponentN1.Builder>() {
                @Override
                public SubcomponentN1.Builder get() {
                    return new SubcomponentN1BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
            // providerX0 serves SubcomponentZ3. Once this final assignment runs, every provider
            // field is non-null and safe to call get() on.
            providerX0 = new a_2<SubcomponentZ3.Builder>() {
                @Override
                public SubcomponentZ3.Builder get() {
                    // As with every provider above, each call builds a new
                    // SubcomponentZ3BuilderImpl holding this same component, and nothing is kept
                    // between calls.
                    return new SubcomponentZ3BuilderImpl(AppComponentImpl.getSelf(AppComponentImpl.this));
                }
            };
        }
    }
}
